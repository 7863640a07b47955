/*
 * Deletes every DRatingHistory row whose customer equals customerId, running the shared delete
 * statement held by the KbDao_Impl in dao inside one transaction; dao must be set before call
 * runs.
 */
package com.synevik.library.repository.storage.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class DeleteRatingHistoryByCustomer implements Callable<Unit> {
    int customerId;
    KbDao_Impl dao;

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = dao.deleteByCustomerStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, customerId);
        try {
            dao.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            // The statement is released back to the shared holder even when the delete or the
            // transaction throws, so later deletes can reuse it.
            dao.deleteByCustomerStatement.release(_stmt);
        }
    }
}
