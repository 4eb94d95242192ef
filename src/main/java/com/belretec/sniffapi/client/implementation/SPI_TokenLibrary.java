/*
 * Defines the integer tokens of the Sniffgate stream protocol, grouped as base types, composite
 * types, connection requests, transmission markers, project, file and scope events, reference,
 * symbol and preprocessor events. Reader classes extend it, so they see the constants unqualified
 * and inherit writeErrorMsg. Group starts fall on decimal tens, e.g. 0x32 is 50, 0x3c is 60, 0x46
 * is 70, with unused values between groups.
 */
package com.belretec.sniffapi.client.implementation;

	/**
	 *  ================================ Base type tokens ================================
	 */
	public class SPI_TokenLibrary{


	 public static final int SPI_BYTE			= 0x01;
	 public static final int SPI_INT			= 0x02;
	 public static final int SPI_STRING		= 0x03;
	 public static final int SPI_STRING_ID  = 0x04;
	 /**
	  * ScopeImpl.readFrom compares the int read before an outer scope with this value; when it
	  * matches, no outer scope follows.
	  */
	 public static final int SPI_NULL       = 0x05;

	 /**
	  *   ============================== Composite types tokens ============================
	  */
	 public static final int SPI_ABSOLUTEPATH = 0x0a;
	 public static final int SPI_ATTRIBUTES = 0x0b;
	 public static final int SPI_BASECLASS = 0x0c;
	 public static final int SPI_PARAMETER = 0x0d;
	 public static final int SPI_POSITION  = 0x0e;
	 public static final int SPI_PACKAGE   = 0x0f;
	 /**
	  * ScopeSharingHandler expects one of SPI_SCOPE or SPI_SCOPE_KEY before each scope: the first
	  * is followed by an index and a full scope, the second by only the index of a scope already
	  * cached.
	  */
	 public static final int SPI_SCOPE             = 0x10;
	 public static final int SPI_TYPE              = 0x11;
	 public static final int SPI_SCOPE_KEY  = 0x12;
	 public static final int SPI_TYPE_KEY  = 0x13;

	 /**
	  * Connection and request tokens follow the composite group, running from 0x14 (20) to 0x1a
	  * (26).
	  */
	 public static final int SPI_CONNECT  = 0x14;
	 public static final int SPI_DISCONNECT  = 0x15;
	 public static final int SPI_REQABSPROJECT  = 0x16;
	 public static final int SPI_REQRELPROJECT  = 0x17;
	 public static final int SPI_REQFILE  = 0x18;
	 public static final int SPI_REQFILEABSPROJECT  = 0x19;
	 public static final int SPI_REQFILERELPROJECT  = 0x1a;

	public static final int SPI_START = 0x28;
	public static final int SPI_END   = 0x29;


	public static final int SPI_CANNOT_ACCESS_FILE_EXCEPTION = 0x2a;
	public static final int SPI_CANNOT_ACCESS_PROJECT_EXCEPTION = 0x2b;
	public static final int SPI_GET_NEXT_FILE_OF_PROJECT = 0x2c;

	/**
	 *  ================================ PROJECT offsets ================================
	 */

	public static final int SPI_OPENPROJECT 			= 0x32;
	public static final int SPI_CLOSEPROJECT 			= 0x33;
	public static final int SPI_DUPLICATE_SUBPROJECTLINK = 0x34;

	/**
	 *  ===============================  File offsets ==================================
	 */

	public static final int SPI_OPENFILE			  = 0x3c;
	public static final int SPI_CLOSEFILE			  = 0x3d;

	public static final int SPI_OPENSCOPE			  = 0x46;
	public static final int SPI_CLOSESCOPE			  = 0x47;

	/**
	 *   ================================ full References tokens ================================
	 */

	public static final int SPI_FUNCTIONREFERENCE 	= 0x50;
	/**
	 * Full reference values run from 0x50 to 0x5b; 0x52, 0x53 and 0x55 are not used.
	 */
	public static final int SPI_VARIABLEREFERENCE 	= 0x51;
	public static final int SPI_TYPEREFERENCE 		= 0x54;
	public static final int SPI_TEMPLATEREFERENCE 	= 0x56;
	public static final int SPI_NAMESPACEREFERENCE  = 0x57;
	public static final int SPI_ENUMREFERENCE       = 0x58;
	public static final int SPI_ENUMITEMREFERENCE   = 0x59;
	public static final int SPI_UNDEFINEDREFERENCE  = 0x5a;
	public static final int SPI_TYPEDEFREFERENCE    = 0x5b;

	// ================================ small References tokens ================================

	public static final int SPI_FUNCTIONREFERENCE_SMALL 	  = 0x118;
	/**
	 * Each small reference token is its full counterpart plus 0xc8 (200): 0x50 + 0xc8 = 0x118 and
	 * 0x5b + 0xc8 = 0x123, so the gaps match the full group. All of these exceed 0xff and do not
	 * fit in one byte.
	 */
	public static final int SPI_VARIABLEREFERENCE_SMALL 	  = 0x119;
	public static final int SPI_TYPEREFERENCE_SMALL 		    = 0x11c;
	public static final int SPI_TEMPLATEREFERENCE_SMALL 	  = 0x11e;
	public static final int SPI_NAMESPACEREFERENCE_SMALL  = 0x11f;
	public static final int SPI_ENUMREFERENCE_SMALL       = 0x120;
	public static final int SPI_ENUMITEMREFERENCE_SMALL   = 0x121;
	public static final int SPI_UNDEFINEDREFERENCE_SMALL  = 0x122;
	public static final int SPI_TYPEDEFREFERENCE_SMALL    = 0x123;



	/**
	 *   ================================= Symbol tokens =====================================
	 */
	public static final int SPI_CLASS             = 0x64;
	/**
	 * Symbol tokens cover 0x64 (100) to 0x72 (114) with no gaps.
	 */
	public static final int SPI_FUNCTION          = 0x65;
	public static final int SPI_ENUM              = 0x66;
	public static final int SPI_ENUMITEM          = 0x67;
	public static final int SPI_TYPEDEF           = 0x68;
	public static final int SPI_VARIABLE          = 0x69;
	public static final int SPI_MEMBERVARIABLE    = 0x6a;
	public static final int SPI_TEMPLATE          = 0x6b;
	public static final int SPI_NAMESPACE         = 0x6c;
	public static final int SPI_USING             = 0x6d;
	public static final int SPI_LABEL             = 0x6e;
	public static final int SPI_CATCH             = 0x6f;
	public static final int SPI_IMPORT            = 0x70;
	public static final int SPI_PACKAGEDECL       = 0x71;
	public static final int SPI_FRIENDDECL        = 0x72;

	/**
	 *
   * ================================= Preprocessor tokens =====================================
	 */
  public static final int SPI_INCLUDE 	      = 0x78;
  /**
   * Preprocessor tokens run from 0x78 (120) to 0x81 (129); PreprocessorReader has methods only for
   * the comment, define, include and macro replacement events.
   */
  public static final int SPI_DEFINE 			    = 0x79;
  public static final int SPI_UNDEF 				  = 0x7a;
  public static final int SPI_MACROREPLACEMENT 	= 0x7b;
  public static final int SPI_MACROUSAGE 		  = 0x7c;
  public static final int SPI_CONDITIONAL 		  = 0x7d;
  public static final int SPI_ERROR 		      = 0x7e;
  public static final int SPI_PRAGMA 		      = 0x7f;
  public static final int SPI_LINE 		        = 0x80;
  public static final int SPI_COMMENT 		    = 0x81;

  // ==================== ERROR HANDLER ========================================


  public void writeErrorMsg() {
     // Prints a fixed message to standard output; it carries no detail about the failure and
     // throws nothing.
     System.out.println("Error reading from Sniffgate");
   }
 }
