/*
 * Unit tests that drive a DocumentoReq directly, with no window open. Each test builds elements
 * through the document's factory methods or by adding to its lists, then checks the Buscar
 * lookups, listado, the traceability link methods and the XML writers. The xml helper gives each
 * writer a fresh DOM whose xml root holds one Documento element, so a writer test reads back only
 * what that single call appended. JUnit Jupiter makes a new test instance per test method, so the
 * doc field starts empty in every test.
 */
package modelo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamResult;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The document rules the windows rest on: lookups by id, the traceability links, listado and the
 * XML that the view is built from.
 */
class DocumentoReqTest {

    /**
     * A new document for each test method, so elements made in one test never show up in another.
     */
    private final DocumentoReq doc = new DocumentoReq();

    /**
     * Wraps the values in a growable ArrayList, the type the tests pass to listado and newMatriz
     * and compare with the link lists.
     */
    private static ArrayList<String> lista(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }

    /** Writes one element the way jfrmPrincipal.imprimirNodos does and returns the Documento element. */
    private interface Escritor {
        /**
         * Has the same parameters as the document's toXML writers, so a lambda can forward to
         * MatriztoXML, CasodeUsotoXML or OrganizaciontoXML.
         */
        void escribir(StreamResult r, Document d, Element raiz);
    }

    /**
     * Builds an empty DOM, appends one Documento element under its xml root and runs the writer
     * against it. The StreamResult wraps a StringWriter that is never read, and Documento is
     * returned so the assertions see only what the writer appended.
     */
    private Element xml(Escritor e) throws Exception {
        // A null namespace and a null doctype give a bare document whose root element is named
        // xml.
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation()
                .createDocument(null, "xml", null);
        Element raiz = d.createElement("Documento");
        d.getDocumentElement().appendChild(raiz);
        e.escribir(new StreamResult(new StringWriter()), d, raiz);
        return raiz;
    }

    /**
     * Returns the text of the i-th element with that tag under e, in document order. If fewer than
     * i + 1 such elements exist, item returns null and the call throws NullPointerException, which
     * fails the test.
     */
    private static String texto(Element e, String etiqueta, int i) {
        return e.getElementsByTagName(etiqueta).item(i).getTextContent();
    }

    @Test
    void requisitosSeBuscanSoloEntreLosDeSuClase() {
        ReqFuncional rfu = doc.newRFun("Alta", "d", "Alta", "Alta", "Pendiente", "Alta");
        ReqNoFuncional rnf = doc.newRNoFun("Rapidez", "d", "Alta", "Alta", "Pendiente", "Alta");
        // The lookups take the id as a string, hence the "" + concatenation.
        assertSame(rfu, doc.BuscarRFU("" + rfu.getNumero_id()));
        assertSame(rnf, doc.BuscarRNF("" + rnf.getNumero_id()));
        // A missing id gives null, not the last requirement of that kind that was passed.
        assertNull(doc.BuscarRFU("" + (rfu.getNumero_id() + 1000)));
        // The functional requirement's id must not be found by the information-requirement lookup,
        // so each Buscar searches only its own kind.
        assertNull(doc.BuscarRIN("" + rfu.getNumero_id()));
    }

    @Test
    void pasosYExcepcionesSeBuscanDentroDeCadaCasoDeUso() {
        // Built by hand and added through the lists rather than a factory, so the step and
        // exception can be reached only through the use case's nested lists.
        CasodeUso cu = new CasodeUso();
        PasoCU pas = new PasoCU();
        ExcepcionCU exc = new ExcepcionCU();
        pas.getExcepcionCU().add(exc);
        cu.getPasoCU().add(pas);
        doc.getmCasodeUso().add(cu);
        assertSame(cu, doc.BuscarCU("" + cu.getNumero_id()));
        // The document-level lookups must reach a step one level down and an exception two levels
        // down.
        assertSame(pas, doc.BuscarPAS("" + pas.getNumero_id()));
        assertSame(exc, doc.BuscarEXC("" + exc.getNumero_id()));
        assertNull(doc.BuscarEXC("" + (exc.getNumero_id() + 1000)));
    }

    @Test
    void soloLosObjetivosDePrimerNivelSeHallanEnElDocumento() {
        Objetivo obj = doc.newObj("Vender", "c", "Alta", "Alta", "Pendiente", "Alta");
        // The subobjective is made by the parent objective, not by the document.
        Objetivo sub = obj.newObj("Cobrar", "c", "Alta", "Alta", "Pendiente", "Alta");
        assertSame(obj, doc.BuscarOBJ("" + obj.getNumero_id()));
        assertNull(doc.BuscarOBJ("" + sub.getNumero_id()));
        assertSame(sub, obj.BuscarOBJ("" + sub.getNumero_id()));
    }

    @Test
    void listadoAgrupaPorEtiquetaYSeparaFuncionalDeNoFuncional() {
        // Empty priority fields are enough here, since listado only groups by kind.
        ReqFuncional rfu = doc.newRFun("F", "d", "", "", "", "");
        ReqNoFuncional rnf = doc.newRNoFun("NF", "d", "", "", "", "");
        Actor act = doc.newActor("Cliente", "d");
        Parrafo prf = doc.newParrafo("Intro", "texto");
        // The expected list follows the order of the labels asked for (actor, then non-functional,
        // then functional), not the order of creation. The unknown label Desconocido adds nothing
        // and raises no error.
        assertEquals(Arrays.asList(act, rnf, rfu),
                doc.listado(lista("Actor", "Requisito no funcional", "Requisito funcional", "Desconocido")));
        // The paragraph label is written with its accent; asking for it alone returns only the
        // paragraph.
        assertEquals(Arrays.asList(prf), doc.listado(lista("Párrafo")));
    }

    @Test
    void enlacesDeRastreabilidadSeHacenYSeDeshacenEnAmbosSentidos() {
        ReqFuncional rfu = doc.newRFun("Alta", "d", "", "", "", "");
        Imagen img = doc.newImg("Esquema", "file:///a.jpg");
        // Links are recorded by the elements' toString labels: enlace_rastrea_destino takes the
        // requirement and the image label, and enlace_rastrea_origen takes the image label and the
        // requirement. After both calls, each of the image's lists holds the requirement's label
        // once.
        doc.enlace_rastrea_destino(rfu, img.toString());
        doc.enlace_rastrea_origen(img.toString(), rfu);
        assertEquals(lista(rfu.toString()), img.getmOrigen());
        assertEquals(lista(rfu.toString()), img.getmDestino());
        assertTrue(img.buscarOrigen(rfu.toString()));

        // Each cleanup call takes two labels in the same order as the matching link call.
        // Afterwards both of the image's lists are empty and buscarOrigen no longer matches.
        doc.limpiar_origenes(rfu.toString(), img.toString());
        doc.limpiar_destinos(img.toString(), rfu.toString());
        assertTrue(img.getmOrigen().isEmpty());
        assertTrue(img.getmDestino().isEmpty());
        assertFalse(img.buscarOrigen(rfu.toString()));
    }

    @Test
    void matrizMarcaSiDondeLaColumnaTieneLaFilaComoOrigen() throws Exception {
        ReqFuncional a = doc.newRFun("A", "d", "", "", "", "");
        ReqFuncional b = doc.newRFun("B", "d", "", "", "", "");
        Actor act = doc.newActor("Cliente", "d");
        // Only a is linked to the actor and b is left unlinked, so the matrix must show one SI row
        // and one NO row.
        doc.enlace_rastrea_destino(a, act.toString());
        // Rows come from the functional requirements and columns from the actors.
        Matriz mat = doc.newMatriz("M", lista("Requisito funcional"), lista("Actor"));

        Element m = xml((r, d, raiz) -> doc.MatriztoXML(mat, r, d, raiz));
        // Two rows in creation order: a is item 0 with SI and b is item 1 with NO. The single
        // column header nom_colum carries the actor's label.
        assertEquals(2, m.getElementsByTagName("fila").getLength());
        assertEquals(a.toString(), texto(m, "nom_fila", 0));
        assertEquals("SI", texto(m, "rastreable", 0));
        assertEquals(b.toString(), texto(m, "nom_fila", 1));
        assertEquals("NO", texto(m, "rastreable", 1));
        assertEquals(act.toString(), texto(m, "nom_colum", 0));
    }

    @Test
    void casoDeUsoNumeraSusPasosYLleva_ElNumeroDelPasoEnSusExcepciones() throws Exception {
        CasodeUso cu = new CasodeUso();
        cu.setNombre("Comprar");
        // Two steps, both done by the same actor; the exception below is a system action attached
        // to the second step.
        for (String accion : new String[] {"Elige", "Paga"}) {
            PasoCU pas = new PasoCU();
            pas.setAccion(accion);
            pas.setAccion_actor(true);
            pas.setActor("Cliente");
            cu.getPasoCU().add(pas);
        }
        ExcepcionCU exc = new ExcepcionCU();
        exc.setAccion("Cancela");
        exc.setAccion_sistema(true);
        cu.getPasoCU().get(1).getExcepcionCU().add(exc);

        Element x = xml((r, d, raiz) -> doc.CasodeUsotoXML(cu, r, d, raiz));
        // Step numbers are written as "1. " and "2. " with a trailing space.
        assertEquals("1. ", texto(x, "npaso", 0));
        assertEquals("2. ", texto(x, "npaso", 1));
        // An actor step names its actor in tipoAccion.
        assertEquals("El actor Cliente realiza la acción ", texto(x, "tipoAccion", 0));
        // The exception's npaso2 carries the number of the step it hangs from, 2 here.
        assertEquals("2. ", texto(x, "npaso2", 0));
        // A system exception's text ends with a comma.
        assertEquals("El sistema realiza la acción, ", texto(x, "e_tipoAccion", 0));
    }

    @Test
    void sinJerarquiaCadaElementoLlevaElNombreDeSuClase() throws Exception {
        Organizacion org = doc.newOrg("UHU", "Huelva", "959", "958", "");
        org.newParticipante("Ana", "Jefa", true, false, true);
        // With the default hierarchy setting, the writer wraps the organization in a generic
        // Objeto element.
        assertEquals("Objeto", xml((r, d, raiz) -> doc.OrganizaciontoXML(org, r, d, raiz))
                .getFirstChild().getNodeName());

        // With jerarquia off, the first child is named after the class and the participant's
        // boolean flags are written as SI or NO.
        doc.setJerarquia(false);
        Element x = xml((r, d, raiz) -> doc.OrganizaciontoXML(org, r, d, raiz));
        assertEquals("G_Organizacion", x.getFirstChild().getNodeName());
        assertEquals("Ana", texto(x, "PAR_nombre", 0));
        assertEquals("SI", texto(x, "esDesarrollador", 0));
        assertEquals("NO", texto(x, "esCliente", 0));
    }
}
