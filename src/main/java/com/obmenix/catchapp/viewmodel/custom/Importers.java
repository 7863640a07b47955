package com.obmenix.catchapp.viewmodel.custom;

import java.util.List;

public final class Importers {
    private List firstList;
    private List secondList;

    public final List getSecondList() {
        return this.secondList;
    }

    public final List getFirstList() {
        return this.firstList;
    }

    /**
     * Stores both list references as passed, without copying or null checks.
     */
    public Importers(List firstList, List secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }
}
