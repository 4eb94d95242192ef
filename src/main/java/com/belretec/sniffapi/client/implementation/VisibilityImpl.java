package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.Visibility;

public class VisibilityImpl implements Visibility {
    private boolean isPrivate;

    private boolean isProtected;

    private boolean isPublic;

    private boolean hasNoVisibility;

    private static Visibility privateVisibiblity = null;

    private static Visibility protectedVisibiblity = null;

    private static Visibility publicVisibiblity = null;

    private static Visibility noVisibiblity = null;

    private VisibilityImpl(boolean isPublic, boolean isProtected,
	    boolean isPrivate, boolean hasNoVisibility) {
	this.isPublic = isPublic;
	this.isPrivate = isPrivate;
	this.isProtected = isProtected;
	this.hasNoVisibility = hasNoVisibility;
    }

    public static Visibility getVisibility(Attributes attributes) {
	init();
	int token = attributes.getVisibility();
	switch (token) {
	case Attributes.eNoVisibility:
	    return VisibilityImpl.noVisibiblity;
	case Attributes.ePublic:
	    return VisibilityImpl.publicVisibiblity;
	case Attributes.eProtected:
	    return VisibilityImpl.protectedVisibiblity;
	case Attributes.ePrivate:
	    return VisibilityImpl.privateVisibiblity;
	default:
	    return noVisibiblity;
	}
    }

    public boolean hasNoVisibility() {
	return hasNoVisibility;
    }

    private static void init() {
	if (privateVisibiblity != null) {
	    return;
	}
	privateVisibiblity = new VisibilityImpl(false, false, true, false);
	protectedVisibiblity = new VisibilityImpl(false, true, false, false);
	publicVisibiblity = new VisibilityImpl(true, false, false, false);
	noVisibiblity = new VisibilityImpl(false, false, false, true);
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
