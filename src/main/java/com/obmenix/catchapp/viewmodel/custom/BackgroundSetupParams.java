/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.obmenix.catchapp.viewmodel.custom;

public class BackgroundSetupParams {
}
