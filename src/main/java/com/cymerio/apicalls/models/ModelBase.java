/*
 * Abstract, empty base type that adds no fields or methods to anything that extends it.
 */
package com.cymerio.apicalls.models;

public abstract class ModelBase {
}
