/*
 * Maps the visibility code in an Attributes object to one of four shared Visibility values:
 * public, protected, private or none. The values are created once, on the first call to
 * getVisibility, and every later call returns the same objects.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.Visibility;

public class VisibilityImpl implements Visibility {
    private boolean isPrivate;

    private boolean isProtected;

    private boolean isPublic;

    private boolean hasNoVisibility;

    /**
     * These four are null until init runs, and init runs only from getVisibility.
     */
    private static Visibility privateVisibility = null;

    private static Visibility protectedVisibility = null;

    private static Visibility publicVisibility = null;

    private static Visibility noVisibility = null;

    /**
     * The arguments come in the order public, protected, private, none, and each instance has
     * exactly one of them set.
     */
    private VisibilityImpl(boolean isPublic, boolean isProtected,
	    boolean isPrivate, boolean hasNoVisibility) {
	this.isPublic = isPublic;
	this.isPrivate = isPrivate;
	this.isProtected = isProtected;
	this.hasNoVisibility = hasNoVisibility;
    }

    public static Visibility getVisibility(Attributes attributes) {
	// Runs on every call but returns at once after the first.
	init();
	int token = attributes.getVisibility();
	switch (token) {
	case Attributes.eNoVisibility:
	    return VisibilityImpl.noVisibility;
	case Attributes.ePublic:
	    return VisibilityImpl.publicVisibility;
	case Attributes.eProtected:
	    return VisibilityImpl.protectedVisibility;
	case Attributes.ePrivate:
	    return VisibilityImpl.privateVisibility;
	// An unknown code is treated as no visibility rather than as an error.
	default:
	    return noVisibility;
	}
    }

    public boolean hasNoVisibility() {
	return hasNoVisibility;
    }

    private static void init() {
	// All four values are assigned together, so checking one of them tells whether all have been
	// created.
	if (privateVisibility != null) {
	    return;
	}
	privateVisibility = new VisibilityImpl(false, false, true, false);
	protectedVisibility = new VisibilityImpl(false, true, false, false);
	publicVisibility = new VisibilityImpl(true, false, false, false);
	noVisibility = new VisibilityImpl(false, false, false, true);
    }

    public boolean isPrivate() {
	return this.isPrivate;
    }

    public boolean isProtected() {
	return this.isProtected;
    }

    public boolean isPublic() {
	return this.isPublic;
    }
}
