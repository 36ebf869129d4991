/*
 * GUI tests for the forms of paragraphs, images, objectives, actors and the four requirement
 * kinds, each driven like a user would drive it. A test selects a tree node, presses a toolbar
 * button, fills fields found by component name and presses Aceptar. It then compares the document
 * model, the tree node labels and the view text. editar and eliminar build one element of each
 * kind with crearUnoDeCada and then walk the labels the model reports, so model and tree must stay
 * in step for every kind. Helpers that read Swing state do so inside GuiSupport.enEdt and carry
 * the value out in a one-element array, because a lambda cannot assign a local variable.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import modelo.Actor;
import modelo.DocumentoReq;
import modelo.Imagen;
import modelo.Objetivo;
import modelo.Parrafo;
import modelo.ReqFuncional;
import modelo.ReqInformacion;
import modelo.ReqNoFuncional;
import modelo.ReqRestriccion;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs done through the forms of the first commit: paragraph, image, objective and
 * subobjective, actor and the four requirement kinds, plus Editar, Eliminar and the status-label
 * errors of the toolbar and the popup.
 */
class FormulariosExistentesTest {

    /**
     * JUnit creates this directory for each test and removes it afterwards; the image test puts a
     * real file there for the file chooser.
     */
    @TempDir
    Path dir;

    @AfterEach
    void cerrar() {
        GuiSupport.cerrarTodo();
    }

    @Test
    void parrafo() {
        jfrmPrincipal p = GuiSupport.arrancar();
        jfrmParrafo f = abrir(p, "[DOC]", "Nuevo Párrafo", jfrmParrafo.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Introducción");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaParrafo"), "Este documento recoge los requisitos.");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        // Index 0 relies on the freshly launched document holding no paragraph yet.
        Parrafo prf = p.getDocPpal().getmParrafo().get(0);
        assertEquals("[PRF]-" + prf.getNumero_id() + " Introducción", GuiSupport.nodo(p, "[PRF]-").toString());
        assertEquals("Este documento recoge los requisitos.", prf.getParrafo());
        vistaContiene(p, "Introducción", "Este documento recoge los requisitos.");
        // Aceptar must close the form and re-enable the main window.
        assertFalse(GuiSupport.abierta(jfrmParrafo.class));
        assertTrue(p.isEnabled());
    }

    @Test
    void imagenConRutaEscritaYElegida() throws Exception {
        jfrmPrincipal p = GuiSupport.arrancar();
        jfrmImagen f = abrir(p, "[DOC]", "Nueva Imagen", jfrmImagen.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Logotipo");
        // A path typed by hand is stored exactly as typed, with no file: prefix.
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtRuta"), "/imagenes/logotipo.jpg");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        // The file must exist for the chooser to pick it; it stays empty, since only its path is
        // checked.
        File fichero = Files.createFile(dir.resolve("plano.jpg")).toFile();
        f = abrir(p, "[DOC]", "Nueva Imagen", jfrmImagen.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Plano");
        // The ... button opens a file chooser that elegirFichero answers. The chosen path comes
        // back into jtxtRuta as a file: URL ending with the file's path.
        GuiSupport.pulsar(GuiSupport.boton(f, "..."));
        GuiSupport.elegirFichero(fichero);
        String ruta = texto(GuiSupport.campo(f, "jtxtRuta"));
        assertTrue(ruta.startsWith("file:") && ruta.endsWith(fichero.getPath()), ruta);
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        List<Imagen> imgs = p.getDocPpal().getmImagen();
        assertEquals("/imagenes/logotipo.jpg", imgs.get(0).getRuta());
        assertEquals(ruta, imgs.get(1).getRuta());
        // The second image is the root's second child, so the tree adds images in creation order.
        assertEquals("[IMG]-" + imgs.get(1).getNumero_id() + " Plano",
                ((DefaultMutableTreeNode) raiz(p).getChildAt(1)).toString());
        // Only the file name is checked in the view, not the whole URL.
        vistaContiene(p, "Logotipo", "/imagenes/logotipo.jpg", "Plano", fichero.getName());
    }

    @Test
    void objetivoSubobjetivoYTercerNivelRechazado() {
        jfrmPrincipal p = GuiSupport.arrancar();
        jfrmObjetivo f = abrir(p, "[DOC]", "Nuevo Objetivo", jfrmObjetivo.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Gestionar requisitos");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaConcepto"), "llevar el registro de los requisitos");
        elegir(f, "jcboxImportancia", "esencial");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        Objetivo obj = p.getDocPpal().getmObjetivo().get(0);
        assertEquals("esencial", obj.getImportancia());

        // Nuevo Objetivo with an objective selected makes a subobjective under it, not a second
        // top-level objective.
        f = abrir(p, obj.toString(), "Nuevo Objetivo", jfrmObjetivo.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Alta de requisitos");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        Objetivo sub = obj.getSubobjetivo().get(0);
        DefaultMutableTreeNode nodoSub = GuiSupport.nodo(p, sub.toString());
        assertEquals("[OBJ]-" + sub.getNumero_id() + " Alta de requisitos", nodoSub.toString());
        assertEquals(GuiSupport.nodo(p, obj.toString()), nodoSub.getParent());
        // There is still one top-level objective, because the subobjective is held only in its
        // parent's list.
        assertEquals(1, p.getDocPpal().getmObjetivo().size());

        // A third level is refused: the status label reports it, no form opens and neither the
        // tree nor the model gains a child.
        GuiSupport.seleccionar(p, sub.toString());
        GuiSupport.herramienta(p, "Nuevo Objetivo");
        assertEquals("Error: No se puede añadir un Subobjetivo dentro de otro.", GuiSupport.mensaje(p));
        assertFalse(GuiSupport.abierta(jfrmObjetivo.class));
        assertEquals(0, nodoSub.getChildCount());
        assertTrue(sub.getSubobjetivo().isEmpty());

        // The subobjective's full label, tag and id included, appears in the view.
        vistaContiene(p, "Gestionar requisitos", "llevar el registro de los requisitos", "esencial", sub.toString());
    }

    @Test
    void actor() {
        jfrmPrincipal p = GuiSupport.arrancar();
        jfrmActor f = abrir(p, "[DOC]", "Nuevo Actor", jfrmActor.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Administrador");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaDescripcion"), "persona que mantiene el sistema");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        Actor act = p.getDocPpal().getmActor().get(0);
        assertEquals("[ACT]-" + act.getNumero_id() + " Administrador", GuiSupport.nodo(p, "[ACT]-").toString());
        assertEquals("persona que mantiene el sistema", act.getDescripcion());
        vistaContiene(p, "Administrador", "persona que mantiene el sistema");
    }

    @Test
    void requisitoFuncional() {
        jfrmPrincipal p = GuiSupport.arrancar();
        jfrmReqFuncional f = abrir(p, "[DOC]", "Nuevo Requisito Funcional", jfrmReqFuncional.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Alta de usuario");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaDescripcion"), "dar de alta a los usuarios");
        elegir(f, "jcboxUrgencia", "inmediatamente");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        // All four requirement kinds share getmRequisito, so the element is cast to the kind just
        // made.
        ReqFuncional r = (ReqFuncional) p.getDocPpal().getmRequisito().get(0);
        assertEquals("[RFU]-" + r.getNumero_id() + " Alta de usuario", GuiSupport.nodo(p, "[RFU]-").toString());
        assertEquals("inmediatamente", r.getUrgencia());
        // The view heads each requirement with its kind and a colon.
        vistaContiene(p, "Requisito funcional: Alta de usuario", "dar de alta a los usuarios", "inmediatamente");
    }

    @Test
    void requisitoNoFuncional() {
        jfrmPrincipal p = GuiSupport.arrancar();
        jfrmReqNoFuncional f = abrir(p, "[DOC]", "Nuevo Requisito No Funcional", jfrmReqNoFuncional.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Rendimiento");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaDescripcion"), "responder en dos segundos");
        elegir(f, "jcboxEstabilidad", "media");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        ReqNoFuncional r = (ReqNoFuncional) p.getDocPpal().getmRequisito().get(0);
        assertEquals("[RNF]-" + r.getNumero_id() + " Rendimiento", GuiSupport.nodo(p, "[RNF]-").toString());
        assertEquals("media", r.getEstabilidad());
        vistaContiene(p, "Requisito no funcional: Rendimiento", "responder en dos segundos", "media");
    }

    @Test
    void requisitoDeInformacion() {
        jfrmPrincipal p = GuiSupport.arrancar();
        jfrmReqInformacion f = abrir(p, "[DOC]", "Nuevo Requisito de Información", jfrmReqInformacion.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Datos de cliente");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaConcepto"), "nombre y teléfono");
        // The maximum value is typed as text and read back as the number 5; the view joins it with
        // the unit as "5 años".
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtValorMaximo"), "5");
        elegir(f, "jcboxUnidadMaximo", "años");
        elegir(f, "jcboxEstadoDesarrollo", "validado");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        ReqInformacion r = (ReqInformacion) p.getDocPpal().getmRequisito().get(0);
        assertEquals("[RIN]-" + r.getNumero_id() + " Datos de cliente", GuiSupport.nodo(p, "[RIN]-").toString());
        assertEquals(5, r.getValor_maximo());
        assertEquals("validado", r.getEstado_desarrollo());
        vistaContiene(p, "Requisito de información: Datos de cliente", "nombre y teléfono", "5 años", "validado");

        // Issue 12 (7): an edit with an empty value changes nothing, and Cancelar stays possible.
        GuiSupport.seleccionar(p, "[RIN]-");
        GuiSupport.popup(p, "Editar");
        f = GuiSupport.ventana(jfrmReqInformacion.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaConcepto"), "otro concepto");
        elegir(f, "jcboxEstadoDesarrollo", "en construcción");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtValorMaximo"), "");
        // Concept and development state were changed in the form too, but with the maximum value
        // empty none of the three changes reaches the model.
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        GuiSupport.pulsar(GuiSupport.boton(f, "Cancelar"));
        assertEquals("nombre y teléfono 5 validado", r.getConcepto() + " " + r.getValor_maximo() + " " + r.getEstado_desarrollo());
        assertTrue(p.isEnabled());
    }

    @Test
    void requisitoDeRestriccion() {
        jfrmPrincipal p = GuiSupport.arrancar();
        jfrmReqRestriccion f = abrir(p, "[DOC]", "Nuevo Requisito de Restricción", jfrmReqRestriccion.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Plataforma");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaDescripcion"), "funcionar en Linux");
        elegir(f, "jcboxImportancia", "quedaría bien");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        ReqRestriccion r = (ReqRestriccion) p.getDocPpal().getmRequisito().get(0);
        assertEquals("[RRE]-" + r.getNumero_id() + " Plataforma", GuiSupport.nodo(p, "[RRE]-").toString());
        assertEquals("quedaría bien", r.getImportancia());
        vistaContiene(p, "Requisito de restricción: Plataforma", "funcionar en Linux", "quedaría bien");
    }

    /** Each kind's form opens filled, Aceptar renames model, node and view; [DOC] is refused. */
    @Test
    void editar() {
        jfrmPrincipal p = GuiSupport.arrancar();
        // Eight top-level elements plus one subobjective, each named Antiguo followed by its kind,
        // e.g. "Antiguo RIN".
        crearUnoDeCada(p, "Antiguo");
        // The label list is taken once before the loop, and each pass renames only its own
        // element, so later passes still find their old labels.
        for (String viejo : etiquetasDelModelo(p)) {
            DefaultMutableTreeNode n = GuiSupport.seleccionar(p, viejo);
            GuiSupport.popup(p, "Editar");
            JFrame f = GuiSupport.ventana(formulario(viejo));
            // The name is the label after its first space: for "[ACT]-3 Antiguo ACT" it is
            // "Antiguo ACT".
            String nombre = viejo.substring(viejo.indexOf(' ') + 1);
            assertEquals(nombre, texto(GuiSupport.campo(f, "jtxtNombre")), viejo);
            // The much longer name checks that the tree row widens to fit the new label.
            String nuevo = viejo.replace("Antiguo", "Renovado con un nombre bastante más largo");
            GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), nuevo.substring(nuevo.indexOf(' ') + 1));
            // crear gave only the information requirement a concept, "concepto " plus its name,
            // and the form must show it back.
            if (f instanceof jfrmReqInformacion) {
                assertEquals("concepto " + nombre, texto(GuiSupport.campo(f, "jtxaConcepto")));
                GuiSupport.escribir(GuiSupport.campo(f, "jtxaConcepto"), "concepto renovado");
            }
            GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

            assertEquals(nuevo, n.toString());
            assertTrue(etiquetasDelModelo(p).contains(nuevo), nuevo);
            // A row narrower than the renderer's preferred width means the tree kept the old row
            // size and cuts off the new label.
            assertTrue(anchoDeLaFila(p, n) >= anchoDelTexto(p, n), "fila recortada: " + nuevo);
            vistaContiene(p, nuevo.substring(nuevo.indexOf(' ') + 1));
        }
        // Index 2 is the information requirement, since crearUnoDeCada adds functional,
        // non-functional, information and restriction requirements in that order.
        assertEquals("concepto renovado", ((ReqInformacion) p.getDocPpal().getmRequisito().get(2)).getConcepto());
        vistaContiene(p, "concepto renovado");

        // [DOC] cannot be edited; pressing Editar only sets a status message.
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.popup(p, "Editar");
        assertEquals("Error: No se puede editar el Documento de Requisitos.", GuiSupport.mensaje(p));
        assertTrue(p.isEnabled());
    }

    /**
     * Each kind leaves tree, model and view; a subobjective goes from its parent, which stays;
     * [DOC] stays.
     */
    @Test
    void eliminar() {
        jfrmPrincipal p = GuiSupport.arrancar();
        crearUnoDeCada(p, "Borrable");
        Objetivo padre = p.getDocPpal().getmObjetivo().get(0);
        String sub = padre.getSubobjetivo().get(0).toString();
        // The subobjective is deleted first, on its own, to check that its parent survives.
        GuiSupport.seleccionar(p, sub);
        GuiSupport.popup(p, "Eliminar");
        assertNull(GuiSupport.nodo(p, sub));
        assertTrue(padre.getSubobjetivo().isEmpty());
        assertNotNull(GuiSupport.nodo(p, padre.toString()));

        // After that the model labels hold only top-level elements, so deleting each in turn must
        // leave the root with no children.
        for (String etiqueta : etiquetasDelModelo(p)) {
            GuiSupport.seleccionar(p, etiqueta);
            GuiSupport.popup(p, "Eliminar");
            assertNull(GuiSupport.nodo(p, etiqueta), etiqueta);
            assertFalse(etiquetasDelModelo(p).contains(etiqueta), etiqueta);
            // The name part of the label must also leave the view.
            assertFalse(GuiSupport.vista(p).contains(etiqueta.substring(etiqueta.indexOf(' ') + 1)), etiqueta);
        }
        assertEquals(0, raiz(p).getChildCount());

        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.popup(p, "Eliminar");
        assertEquals("Error: No se puede eliminar el Documento de Requisitos.", GuiSupport.mensaje(p));
        // The root node is still [DOC].
        assertEquals(raiz(p), GuiSupport.nodo(p, "[DOC]"));
    }

    /** Toolbar and popup with no node, and toolbar under an [ACT]: a status error and nothing added. */
    @Test
    void erroresSinNodoOBajoNodoIncorrecto() {
        jfrmPrincipal p = GuiSupport.arrancar();
        crear(p, "[DOC]", "Nuevo Actor", jfrmActor.class, "Cliente");
        // Most tools need a [SEC] or [DOC] node, while participant, step and exception each name
        // their own parent kind.
        String docOSec = "Error: No se ha seleccionado una sección [SEC] o un documento [DOC]";
        String[][] herramientas = {
            {"Nueva Sección", docOSec}, {"Nuevo Párrafo", docOSec}, {"Nueva Imagen", docOSec},
            {"Matriz de Rastreabilidad", docOSec}, {"Nuevo Participante", "Error: No se ha seleccionado una organización [ORG]"},
            {"Nueva Organización", docOSec}, {"Nueva Reunión", docOSec}, {"Nuevo Objetivo", docOSec},
            {"Nuevo Actor", docOSec}, {"Nuevo Caso de Uso", docOSec},
            {"Nuevo Paso", "Error: No se ha seleccionado un caso de uso [CDU]"},
            {"Nueva Excepcion", "Error: No se ha seleccionado un paso [PAS]"},
            {"Nuevo Requisito Funcional", docOSec}, {"Nuevo Requisito No Funcional", docOSec},
            {"Nuevo Requisito de Información", docOSec}, {"Nuevo Requisito de Restricción", docOSec}};
        // Node count before the failed attempts, so the end can check that nothing was added.
        int nodos = cuenta(p);

        // With nothing selected, every tool gives the same message whatever parent it needs.
        GuiSupport.deseleccionar(p);
        for (String[] h : herramientas) {
            // The label is cleared first so each check sees the message of this press, not one
            // left over from the previous one.
            borrarMensaje(p);
            GuiSupport.herramienta(p, h[0]);
            assertEquals("Error: Ningun nodo seleccionado", GuiSupport.mensaje(p), h[0]);
        }
        GuiSupport.popup(p, "Editar");
        assertEquals("Error: Ningun nodo seleccionado. Seleccione el nodo que desea editar.", GuiSupport.mensaje(p));
        GuiSupport.popup(p, "Eliminar");
        assertEquals("Error: Ningun nodo seleccionado. Seleccione el nodo que desea eliminar.", GuiSupport.mensaje(p));

        // An actor node is the wrong parent for every tool, so each must give its own error from
        // the table.
        GuiSupport.seleccionar(p, "[ACT]-");
        for (String[] h : herramientas) {
            borrarMensaje(p);
            GuiSupport.herramienta(p, h[0]);
            assertEquals(h[1], GuiSupport.mensaje(p), h[0]);
        }
        assertEquals(nodos, cuenta(p));
        // Only the actor made at the start exists in the model.
        assertEquals(1, etiquetasDelModelo(p).size());
        assertTrue(p.isEnabled());
    }

    // ---- helpers ----

    /** Selects the node, presses the toolbar button and returns the form it opens. */
    private static <T extends JFrame> T abrir(jfrmPrincipal p, String nodo, String herramienta, Class<T> tipo) {
        GuiSupport.seleccionar(p, nodo);
        GuiSupport.herramienta(p, herramienta);
        return GuiSupport.ventana(tipo);
    }

    /**
     * Opens the form, types the name and presses Aceptar. The information form also gets the
     * concept "concepto " plus the name, which editar later expects to read back.
     */
    private static void crear(jfrmPrincipal p, String nodo, String herramienta, Class<? extends JFrame> tipo, String nombre) {
        JFrame f = abrir(p, nodo, herramienta, tipo);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), nombre);
        if (f instanceof jfrmReqInformacion) {
            GuiSupport.escribir(GuiSupport.campo(f, "jtxaConcepto"), "concepto " + nombre);
        }
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
    }

    /** One element of each kind through its form, e.g. "Antiguo PRF", and a subobjective "Antiguo sub". */
    private static void crearUnoDeCada(jfrmPrincipal p, String nombre) {
        String[][] tipos = {
            {"[PRF]-", "Nuevo Párrafo"}, {"[IMG]-", "Nueva Imagen"}, {"[ACT]-", "Nuevo Actor"},
            {"[RFU]-", "Nuevo Requisito Funcional"}, {"[RNF]-", "Nuevo Requisito No Funcional"},
            {"[RIN]-", "Nuevo Requisito de Información"}, {"[RRE]-", "Nuevo Requisito de Restricción"},
            {"[OBJ]-", "Nuevo Objetivo"}};
        for (String[] t : tipos) {
            // substring(1, 4) takes the three letters inside the brackets, so "[RIN]-" gives the
            // name suffix "RIN".
            crear(p, "[DOC]", t[1], formulario(t[0]), nombre + " " + t[0].substring(1, 4));
        }
        // The subobjective goes under the node matching [OBJ]-, which at this point is the only
        // objective.
        crear(p, "[OBJ]-", "Nuevo Objetivo", jfrmObjetivo.class, nombre + " sub");
    }

    /** The form that edits an element with this label (or label prefix). */
    private static Class<? extends JFrame> formulario(String etiqueta) {
        // The first six characters are the bracketed tag and its dash. Any other tag, [OBJ]-
        // included, maps to the objective form, and a label shorter than six characters throws
        // StringIndexOutOfBoundsException.
        switch (etiqueta.substring(0, 6)) {
            case "[PRF]-": return jfrmParrafo.class;
            case "[IMG]-": return jfrmImagen.class;
            case "[ACT]-": return jfrmActor.class;
            case "[RFU]-": return jfrmReqFuncional.class;
            case "[RNF]-": return jfrmReqNoFuncional.class;
            case "[RIN]-": return jfrmReqInformacion.class;
            case "[RRE]-": return jfrmReqRestriccion.class;
            default: return jfrmObjetivo.class;
        }
    }

    /** The labels of every element held by the document, subobjectives included. */
    private static List<String> etiquetasDelModelo(jfrmPrincipal p) {
        // Order: paragraphs, images, actors, requirements, then each objective followed by its
        // subobjectives. Labels come from each element's toString, the same text the tests compare
        // with tree nodes.
        DocumentoReq d = p.getDocPpal();
        List<Object> todos = new ArrayList<>();
        todos.addAll(d.getmParrafo());
        todos.addAll(d.getmImagen());
        todos.addAll(d.getmActor());
        todos.addAll(d.getmRequisito());
        for (Objetivo o : d.getmObjetivo()) {
            todos.add(o);
            todos.addAll(o.getSubobjetivo());
        }
        List<String> etiquetas = new ArrayList<>();
        for (Object o : todos) {
            etiquetas.add(o.toString());
        }
        return etiquetas;
    }

    private static DefaultMutableTreeNode raiz(jfrmPrincipal p) {
        return (DefaultMutableTreeNode) p.getJtreDocumento().getModel().getRoot();
    }

    private static int cuenta(jfrmPrincipal p) {
        final int[] n = new int[1];
        // Counted on the event thread; preorderEnumeration includes the root, so a tree holding
        // only [DOC] counts 1.
        GuiSupport.enEdt(() -> n[0] = Collections.list(raiz(p).preorderEnumeration()).size());
        return n[0];
    }

    private static String texto(JTextComponent c) {
        final String[] t = new String[1];
        // Read on the event thread like the other Swing reads here.
        GuiSupport.enEdt(() -> t[0] = c.getText());
        return t[0];
    }

    private static void borrarMensaje(jfrmPrincipal p) {
        // The status label is found by its component name and emptied on the event thread.
        JLabel l = GuiSupport.campo(p, "jlblMensaje");
        GuiSupport.enEdt(() -> l.setText(""));
    }

    private static void elegir(JFrame f, String combo, String valor) {
        JComboBox<?> c = GuiSupport.campo(f, combo);
        GuiSupport.enEdt(() -> c.setSelectedItem(valor));
    }

    private static void vistaContiene(jfrmPrincipal p, String... textos) {
        // The view text is read once and every expected text is checked against it; a failure
        // message includes the whole view.
        String vista = GuiSupport.vista(p);
        for (String t : textos) {
            assertTrue(vista.contains(t), t + " no está en: " + vista);
        }
    }

    /** Width the tree gives the node's row. */
    private static int anchoDeLaFila(jfrmPrincipal p, DefaultMutableTreeNode n) {
        JTree arbol = p.getJtreDocumento();
        final Rectangle[] r = new Rectangle[1];
        // getPathBounds gives the row's rectangle as the tree has laid it out, from the root down
        // to n.
        GuiSupport.enEdt(() -> r[0] = arbol.getPathBounds(
                new TreePath(((DefaultTreeModel) arbol.getModel()).getPathToRoot(n))));
        return r[0].width;
    }

    /** Width the renderer needs to show the node's current label. */
    private static int anchoDelTexto(jfrmPrincipal p, DefaultMutableTreeNode n) {
        JTree arbol = p.getJtreDocumento();
        TreePath ruta = new TreePath(((DefaultTreeModel) arbol.getModel()).getPathToRoot(n));
        final int[] w = new int[1];
        // Asks the renderer for the component it would use for n right now, unselected and without
        // focus, and takes that component's preferred width. That width follows the label now on
        // the node.
        GuiSupport.enEdt(() -> w[0] = arbol.getCellRenderer().getTreeCellRendererComponent(arbol, n,
                false, arbol.isExpanded(ruta), n.isLeaf(), arbol.getRowForPath(ruta), false).getPreferredSize().width);
        return w[0];
    }
}
