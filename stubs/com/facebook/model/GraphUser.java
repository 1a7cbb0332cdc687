// Stand-in for the Facebook SDK's graph user (com.facebook.model.GraphUser); see GraphObject.
package com.facebook.model;

public interface GraphUser extends GraphObject {
	String getId();

	String getName();

	String getFirstName();
}
