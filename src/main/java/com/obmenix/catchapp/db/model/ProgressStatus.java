package com.obmenix.catchapp.db.model;

/**
 * Progress of a run over a known number of items: current of total.
 */
public class ProgressStatus {
    private final int total;
    private final int current;

    public ProgressStatus(int total, int current) {
        this.total = total;
        this.current = current;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }
}
