/*
 * Holds the five string fields parsed from a CheckVersion response.
 */
package com.fenvazo.iotalite.models;

public class VersionModel {
	
	public String _AV = "";
	public String _DV = "";
	public String _ReturnData = "";
	public String _Status = "";
	public String _ErrorMessage = "";
	
}
