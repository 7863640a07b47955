/*
 * An empty abstract class that defines no members and adds no behavior.
 */
package com.obmenix.catchapp.ui.fragment;

public abstract class AbstractFragmentStub {
}
