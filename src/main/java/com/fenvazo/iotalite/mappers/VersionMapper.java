/*
 * Empty class: declares no fields, constructors or methods.
 */
package com.fenvazo.iotalite.mappers;

public class VersionMapper {
}
