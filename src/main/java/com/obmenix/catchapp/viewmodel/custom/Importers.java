/*
 * Holds a list of connected importers and a list of available ones, both set in the constructor;
 * the getters return the very list objects the caller passed, without copying.
 */
package com.obmenix.catchapp.viewmodel.custom;

import java.util.List;

public final class Importers {
    private List connectedImporters;
    private List availableImporters;

    public final List getAvailableImporters() {
        return this.availableImporters;
    }

    public final List getConnectedImporters() {
        return this.connectedImporters;
    }

    public Importers(List connectedImporters, List availableImporters) {
        this.connectedImporters = connectedImporters;
        this.availableImporters = availableImporters;
    }
}
