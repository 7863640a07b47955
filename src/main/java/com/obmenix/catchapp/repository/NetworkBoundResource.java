/*
 * Empty generic abstract class with two type parameters and no members.
 */
package com.obmenix.catchapp.repository;

public abstract class NetworkBoundResource<ResultType, ResponseType> {
}
