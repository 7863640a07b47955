/*
 * Empty abstract class that declares no fields or methods.
 */
package com.obmenix.catchapp.repository;

public abstract class RepositoryHelper {
}
