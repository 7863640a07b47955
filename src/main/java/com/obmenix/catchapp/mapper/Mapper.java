/*
 * Generic base type pairing two types, F and S, that declares no members.
 */
package com.obmenix.catchapp.mapper;

public abstract class Mapper<F, S> {
}
