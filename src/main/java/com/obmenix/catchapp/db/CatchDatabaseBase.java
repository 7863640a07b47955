/*
 * Empty abstract base type with no fields or methods, so subclasses inherit nothing from it.
 */
package com.obmenix.catchapp.db;

public abstract class CatchDatabaseBase {
}
