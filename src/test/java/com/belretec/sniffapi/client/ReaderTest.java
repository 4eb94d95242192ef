/*
 * Feeds SniffController's readers hand-built token streams and checks what the handlers log. setUp
 * serves XML-RPC on a free local port with helma's WebServer, and connects a controller whose
 * factory's handlers log into fLog. Each stream opens with the scope of class Shape. Each test
 * appends tokens through SniffServer.Tokens. transfer then ends the stream, installs it as the
 * server's answer and requests the file's data, so the reader turns the tokens into handler calls
 * in stream order. The helpers write the recurring shapes: symbol heads, shared types and their
 * references, parameter lists and reference heads.
 */
package com.belretec.sniffapi.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import helma.xmlrpc.WebServer;
import helma.xmlrpc.XmlRpcHandler;
import sniffplus.SniffServer;

/**
 * The readers of tokens that the stand-in session never sends, each fed a token stream composed
 * with the stand-in's writer and answered by a handler on helma's WebServer.
 */
public class ReaderTest {

    /**
     * Every position written by the helpers uses this path, and getFileData asks for it.
     */
    private static final String FILE = "/src/shape.cpp";

    private WebServer fWebServer;
    private byte[] fAnswer;
    private SniffServer.Tokens fTokens = new SniffServer.Tokens();
    /**
     * Holds one line per handler call; logTo's handlers and the subclasses below both add to it.
     */
    private List<String> fLog = new ArrayList<String>();
    private SniffController fController;

    @Before
    public void setUp() throws Exception {
        int lPort = SniffControllerTest.freePort();
        fWebServer = new WebServer(lPort, InetAddress.getByName("127.0.0.1"));
        fWebServer.addHandler("$default", new XmlRpcHandler() {
            public Object execute(String aMethod, Vector aParams) {
                // Any method but getFileData gets an empty byte array, so only the file data
                // request carries the test's tokens.
                return SniffServer.answer(aMethod.equals("getFileData") ? fAnswer : new byte[0]);
            }
        });
        InformationHandlerFactory lFactory = SniffControllerTest.logTo(fLog);
        lFactory.setSymbolHandler(new Symbols());
        lFactory.setReferenceHandler(new References());
        lFactory.setSmallReferenceHandler(new SmallReferences());
        fController = new SniffController(lFactory);
        fController.connect("localhost", lPort, true);
        // every stream starts in the scope of class Shape, id 7, scope index 0
        fTokens.writeInt(70);
        fTokens.writeScope(7, Scope.eClass, "Shape", FILE, 0, 100, -1);
    }

    @After
    public void tearDown() {
        fWebServer.shutdown();
    }

    private List<String> transfer() throws Exception {
        // One more token ends every stream, and only the first chunk of the writer's output
        // becomes the answer.
        fTokens.writeInt(41);
        fAnswer = (byte[]) fTokens.chunks().elementAt(0);
        fController.getFileData(false, SniffController.eFullReferences, "/src", FILE, "C++");
        // Only entries after the first are returned; in the scope test, Shape's opening is thus
        // absent while its close is listed.
        return fLog.subList(1, fLog.size());
    }

    /**
     * Writes the head shared by most symbols: id, name, scope index 0 (Shape) and a position.
     */
    private void symbol(int aId, String aName) {
        fTokens.writeInt(aId);
        fTokens.writeString(aName);
        fTokens.writeScopeRef(0);
        fTokens.writePosition(FILE, 10, 20);
    }

    /**
     * Writes a full type under aIndex, so a later typeRef(aIndex) can stand for it. aQualifiers
     * decides the const and volatile words in the log.
     */
    private void type(int aIndex, int aId, String aTypeString, String aName, int aQualifiers) {
        fTokens.writeInt(17);
        fTokens.writeInt(aIndex);
        fTokens.writeInt(aId);
        fTokens.writeString(aTypeString);
        fTokens.writeString(aName);
        fTokens.writeScopeRef(0);
        fTokens.writeAttributes(10, 20, 40, aQualifiers, 30, false);
    }

    /**
     * Reuses a type already written by type(aIndex, ...). In the symbol test, typeRef(0) after the
     * scale function logs as double in Shape.
     */
    private void typeRef(int aIndex) {
        fTokens.writeInt(19);
        fTokens.writeInt(aIndex);
    }

    /**
     * One parameter with a shared type (or none for -1), and the tag for whether another follows.
     */
    private void parameter(String aName, int aTypeIndex, boolean aLast) {
        fTokens.writeString(aName);
        fTokens.writePosition(FILE, 30, 40);
        // An untyped parameter gets the int 5 alone, and a typed one gets 17 followed by a
        // reference to a shared type.
        fTokens.writeInt(aTypeIndex < 0 ? 5 : 17);
        if (aTypeIndex >= 0)
            typeRef(aTypeIndex);
        fTokens.writeInt(aLast ? 5 : 13);
    }

    private void reference(int aToken, int aReferenced, String aName) {
        fTokens.writeInt(aToken);
        fTokens.writeInt(7);
        fTokens.writeInt(aReferenced);
        fTokens.writeString(aName);
        fTokens.writeScopeRef(0);
        fTokens.writePosition(FILE, 50, 60);
    }

    /**
     * Walks the chain through getNext until null and joins each name with its type, if any,
     * separated by ", ". A template with untyped T and N of type 0 gives (T, N double in Shape).
     */
    static String parameters(Parameter aFirst) {
        String lText = "(";
        for (Parameter lParameter = aFirst; lParameter != null; lParameter = lParameter.getNext())
            lText += lParameter.getName() + (lParameter.getType() == null ? "" : " " + type(lParameter.getType()))
                    + (lParameter.getNext() == null ? "" : ", ");
        return lText + ")";
    }

    /**
     * Renders a type as its string, then const and volatile if set, then " in " and its scope's
     * name, such as char* const volatile in Shape.
     */
    static String type(Type aType) {
        return aType.getTypeString() + (aType.isConst() ? " const" : "") + (aType.isVolatile() ? " volatile" : "")
                + " in " + aType.getTypeScope().getName();
    }

    /**
     * Logs one line per symbol, spelling out only the flags these tests check.
     */
    class Symbols extends SniffControllerTest.SymbolLog {
        Symbols() {
            super(ReaderTest.this.fLog);
        }
        public void handleFunction(FunctionData aData) {
            fLog.add("function " + aData.getName() + " of " + aData.getClassId() + (aData.getVisibility().isPublic() ? " public" : "")
                    + (aData.isConst() ? " const" : "") + (aData.isVirtual() ? " virtual" : "")
                    + (aData.isConstructor() ? " constructor" : "") + " " + type(aData.getReturnType())
                    + " " + parameters(aData.getParameters()));
        }
        public void handleMemberVariable(MemberVariableData aData) {
            fLog.add("member " + aData.getName() + " of " + aData.getClassId() + (aData.getVisibility().isPrivate() ? " private" : "")
                    + (aData.isStatic() ? " static" : "") + (aData.isTransient() ? " transient" : "") + " " + type(aData.getType()));
        }
        public void handleVariable(VariableData aData) {
            fLog.add("variable " + aData.getName() + (aData.isVolatile() ? " volatile" : "") + " " + type(aData.getType()));
        }
        public void handleTypedef(TypeDefData aData) {
            fLog.add("typedef " + aData.getName() + (aData.isUnion() ? " union" : "") + " " + type(aData.getType()));
        }
        public void handleEnum(EnumData aData) {
            fLog.add("enum " + aData.getName() + (aData.getVisibility().isProtected() ? " protected" : ""));
        }
        public void handleEnumItem(SymbolData aData) {
            fLog.add("item " + aData.getName() + " " + aData.getId());
        }
        public void handleNamespace(NamespaceData aData) {
            fLog.add("namespace " + aData.getName() + " alias " + aData.getAliasName() + " in " + aData.getScope().getName());
        }
        public void handleUsing(UsingData aData) {
            fLog.add("using " + aData.getName() + " in " + aData.getScope().getName());
        }
        public void handleFriendDecl(FriendDeclData aData) {
            fLog.add("friend " + aData.getName() + (aData.isClass() ? " class" : ""));
        }
        public void handleImport(SymbolData aData) {
            fLog.add("import " + aData.getName());
        }
        public void handlePackage(SymbolData aData) {
            fLog.add("package " + aData.getName());
        }
        public void handleTemplate(Parameter aFirst) {
            fLog.add("template " + parameters(aFirst));
        }
    }

    class References extends ReferenceHandler {
        public void handleFunctionReference(FunctionReferenceData aData) {
            fLog.add("function-ref " + aData.getReferencingId() + " " + aData.getReferencedName() + (aData.isStatic() ? " static" : "")
                    + (aData.isMember() ? " member" : "") + " " + parameters(aData.getParameters()));
        }
        public void handleVariableReference(VariableReferenceData aData) {
            fLog.add("variable-ref " + aData.getReferencedName() + (aData.isWriteAccess() ? " write" : " read")
                    + " " + type(aData.getVariableType()));
        }
        public int handleTemplateReference(TemplateReferenceData aData) {
            fLog.add("template-ref " + aData.getReferencedName() + " " + parameters(aData.getTemplateParameters()));
            return eSendInstance;
        }
        /**
         * Logs both the referenced and the referencing scope, and both come out as Shape because
         * reference writes scope index 0.
         */
        public void handleTypeReference(ReferenceData aData) {
            fLog.add("type-ref " + aData.getReferencedId() + " " + aData.getReferencedName() + " in "
                    + aData.getReferencedScope().getName() + " from " + aData.getReferencingScope().getName());
        }
    }

    class SmallReferences extends SmallReferenceHandler {
        public void handleFunctionReference(SmallFunctionReferenceData aData) {
            fLog.add("small-function " + aData.getReferencedId() + (aData.isMember() ? " member" : ""));
        }
        public void handleVariableReference(SmallVariableReferenceData aData) {
            // Only the absolute start of the position is logged, so the variable written at 60 to
            // 65 shows as at 60.
            fLog.add("small-variable " + aData.getReferencedId() + (aData.isWriteAccess() ? " write" : " read")
                    + " at " + aData.getReferencePosition().getAbsoluteStart());
        }
        public void handleEnumReference(SmallReferenceData aData) {
            fLog.add("small-enum " + aData.getReferencingId() + " " + aData.getReferencedId());
        }
    }

    @Test
    public void symbolReaderReadsEachSymbol() throws Exception {
        // Symbols are written one after another, each in the field order the reader expects, and
        // the expected list has one line per symbol in the same order.
        fTokens.writeInt(101);
        symbol(20, "scale");
        fTokens.writePosition(FILE, 10, 26);
        fTokens.writeAttributes(11, 22, 40, 1 << 3 | 1 << 5, 30, true);
        fTokens.writeInt(17);
        // The return type is written in full as shared type 0 with id 500, and the first parameter
        // reuses it.
        type(0, 500, "double", "double", 0);
        fTokens.writeInt(13);
        parameter("factor", 0, false);
        fTokens.writeString("unit");
        fTokens.writePosition(FILE, 30, 40);
        fTokens.writeInt(17);
        // The second parameter brings its own type, shared type 1, and the member count reuses it
        // through typeRef(1), which logs char* const volatile in Shape.
        type(1, 501, "char*", "char", 1 << 3 | 1 << 4);
        fTokens.writeInt(5);
        fTokens.writeInt(106);
        symbol(21, "count");
        fTokens.writePosition(FILE, 10, 26);
        fTokens.writeAttributes(13, 20, 40, 1 | 1 << 16, 30, true);
        typeRef(1);
        fTokens.writeInt(105);
        symbol(22, "total");
        fTokens.writeAttributes(10, 20, 40, 1 << 4, 30, true);
        fTokens.writeInt(17);
        typeRef(0);
        fTokens.writeInt(104);
        symbol(23, "Length");
        fTokens.writeAttributes(10, 20, 43, 0, 30, true);
        fTokens.writeInt(17);
        typeRef(0);
        fTokens.writeInt(102);
        symbol(24, "Color");
        fTokens.writeAttributes(12, 20, 40, 0, 30, true);
        fTokens.writeInt(103);
        // An enum item has no scope index: it is written as id, name, position and an optional
        // value string, and it is logged as item RED 25.
        fTokens.writeInt(25);
        fTokens.writeString("RED");
        fTokens.writePosition(FILE, 10, 13);
        fTokens.writeOptionalString("1");
        fTokens.writeInt(108);
        symbol(26, "geometry");
        fTokens.writeString("geo");
        fTokens.writeInt(109);
        symbol(27, "std");
        fTokens.writeInt(114);
        symbol(28, "Helper");
        fTokens.writeBoolean(true);
        fTokens.writeInt(112);
        fTokens.writeInt(29);
        fTokens.writeString("java.util.Vector");
        fTokens.writePosition(FILE, 0, 10);
        fTokens.writeInt(113);
        fTokens.writeInt(30);
        fTokens.writeString("geo.shapes");
        fTokens.writePosition(FILE, 0, 10);
        fTokens.writeInt(107);
        fTokens.writeInt(13);
        // T has no type and N reuses shared type 0, so the template line reads (T, N double in
        // Shape).
        parameter("T", -1, false);
        parameter("N", 0, true);
        assertEquals(Arrays.asList(
                "function scale of 7 public const virtual constructor double in Shape (factor double in Shape, unit char* const volatile in Shape)",
                "member count of 7 private static transient char* const volatile in Shape",
                "variable total volatile double in Shape", "typedef Length union double in Shape", "enum Color protected",
                "item RED 25", "namespace geometry alias geo in Shape", "using std in Shape", "friend Helper class",
                "import java.util.Vector", "package geo.shapes", "template (T, N double in Shape)"), transfer());
    }

    @Test
    public void scopeReaderNestsScopesAndPackages() throws Exception {
        // A package carries an int and a dotted name, which are logged as package 3 geo.shapes.
        fTokens.writeInt(15);
        fTokens.writeInt(3);
        fTokens.writeString("geo.shapes");
        fTokens.writeInt(70);
        // The function scope opens inside Shape, so its string is qualified as Shape::area.
        fTokens.writeScope(8, Scope.eFunction, "area", FILE, 10, 20, 0);
        fTokens.writeInt(71);
        // Scopes close by index, innermost first: 1 for area, then 0 for Shape.
        fTokens.writeScopeRef(1);
        fTokens.writeInt(71);
        fTokens.writeScopeRef(0);
        assertEquals(Arrays.asList("package 3 geo.shapes", "open Shape::area 16 8", "close Shape::area", "close Shape"),
                transfer());
    }

    @Test
    public void referenceReaderReadsFullReferences() throws Exception {
        // Each reference starts with reference's head: the token, referencing id 7, the referenced
        // id and name, scope 0 and a position. The function reference then adds attributes and a
        // parameter list.
        reference(80, 20, "scale");
        fTokens.writeAttributes(10, 20, 40, 1, 30, false);
        fTokens.writeInt(13);
        fTokens.writeString("factor");
        fTokens.writePosition(FILE, 30, 40);
        fTokens.writeInt(17);
        type(0, 500, "double", "double", 0);
        fTokens.writeInt(5);
        reference(81, 22, "total");
        fTokens.writeAttributes(10, 20, 40, 0, 30, false);
        // The variable's type is written as shared type 1, and template parameter T then reuses
        // it, logged as int const in Shape.
        fTokens.writeInt(11);
        type(1, 501, "int", "int", 1 << 3);
        reference(86, 23, "List");
        fTokens.writeInt(13);
        parameter("T", 1, true);
        // The type reference carries nothing beyond the common head.
        reference(84, 24, "Color");
        assertEquals(Arrays.asList("function-ref 7 scale static member (factor double in Shape)", "variable-ref total write int const in Shape",
                "template-ref List (T int const in Shape)", "type-ref 24 Color in Shape from Shape"), transfer());
    }

    @Test
    public void smallReferenceReaderReadsSmallReferences() throws Exception {
        // Each small reference carries the referencing id 7, the referenced id and a position; the
        // function and variable references add a boolean after it.
        fTokens.writeInt(280);
        fTokens.writeInt(7);
        fTokens.writeInt(20);
        fTokens.writePosition(FILE, 50, 55);
        fTokens.writeBoolean(true);
        fTokens.writeInt(281);
        fTokens.writeInt(7);
        fTokens.writeInt(22);
        fTokens.writePosition(FILE, 60, 65);
        fTokens.writeBoolean(false);
        fTokens.writeInt(11);
        fTokens.writeInt(288);
        fTokens.writeInt(7);
        fTokens.writeInt(24);
        fTokens.writePosition(FILE, 70, 75);
        assertEquals(Arrays.asList("small-function 20 member", "small-variable 22 write at 60", "small-enum 7 24"), transfer());
    }

    @Test
    public void preprocessorReaderReadsMacroReplacement() throws Exception {
        // Two ints, the macro name, the call text, a position and the expanded text are written,
        // and all but the second int and the position appear in the logged line.
        fTokens.writeInt(123);
        fTokens.writeInt(20);
        fTokens.writeInt(40);
        fTokens.writeString("AREA");
        fTokens.writeString("AREA(r)");
        fTokens.writePosition(FILE, 10, 17);
        fTokens.writeString("(PI * r * r)");
        assertEquals(Arrays.asList("macro 20 AREA AREA(r) (PI * r * r)"), transfer());
    }

    @Test
    public void invalidBooleanBreaksConnection() throws Exception {
        // This is the friend symbol that the symbol test logs as friend Helper class, here
        // followed by an invalid boolean.
        fTokens.writeInt(114);
        symbol(28, "Helper");
        // a boolean byte of 2, then padding
        fTokens.writeInt(2 << 24);
        // getFileData must throw ConnectionBrokenException while reading the byte, so reaching
        // fail means the value was accepted.
        try {
            transfer();
            fail();
        } catch (ConnectionBrokenException e) {
            assertEquals("SniffAPI protocol error !", e.getMessage());
        }
    }
}
