/*
 * MediatorLiveData that holds TargetItem lists and adds no members of its own.
 */
package com.obmenix.catchapp.viewmodel.custom;

import androidx.lifecycle.MediatorLiveData;

import com.obmenix.catchapp.db.relation.TargetItem;

import java.util.List;

public class TargetItemsLiveData extends MediatorLiveData<List<TargetItem>> {
}
