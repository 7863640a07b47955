package com.obmenix.catchapp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obmenix.catchapp.db.entity.AccountEntity

/**
 * Saved logins, one per user id; saving the same user again replaces the row.
 */
@Dao
abstract class AccountsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(account: AccountEntity)

    @Query("DELETE FROM accounts WHERE id=:id")
    abstract fun delete(id: Long)

    @Query("SELECT * FROM accounts ORDER BY name")
    abstract fun getAccountsLiveData(): LiveData<List<AccountEntity>>
}
