/*
 * Checks the document view of the main window and its menu actions: the text shown for a new
 * actor, switching between tree order and grouping by type in Preferencias, how use-case steps,
 * exceptions and a traceability matrix are rendered, saving the view as HTML, the about window and
 * exit. Tests build data either through the forms with nuevoActor or directly in the model,
 * followed by actualizar on the event thread, and then read the rendered text through
 * GuiSupport.vista. After a save, esperarContenido waits until the file matches the pane's HTML.
 * The AfterEach hook calls cerrarTodo after every test.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import modelo.Actor;
import modelo.CasodeUso;
import modelo.DocumentoReq;
import modelo.ExcepcionCU;
import modelo.Matriz;
import modelo.PasoCU;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VistaDocumentoTest {

    /**
     * JUnit supplies a fresh temporary directory for each test, where the saved HTML files go.
     */
    @TempDir
    File tmp;

    @AfterEach
    void cerrar() {
        GuiSupport.cerrarTodo();
    }

    @Test
    void laVistaMuestraLosCamposDeUnActorNuevo() {
        jfrmPrincipal p = GuiSupport.arrancar();
        Actor a = nuevoActor(p, "Cliente", "Persona que compra");

        String v = GuiSupport.vista(p);
        assertTrue(v.contains("Documento de Requisitos"), v);
        assertTrue(v.contains("Actor: Cliente"), v);
        // The id and the description appear as heading and value on separate lines of the view
        // text.
        assertTrue(v.contains("Identificador\n" + a.getNumero_id() + "\n"), v);
        assertTrue(v.contains("Descripción\nPersona que compra"), v);
    }

    @Test
    void preferenciasCambiaEntreOrdenDelArbolYAgrupadoPorTipo() {
        jfrmPrincipal p = GuiSupport.arrancar();
        nuevoActor(p, "Cliente", "d");
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nuevo Párrafo");
        jfrmParrafo fp = GuiSupport.ventana(jfrmParrafo.class);
        GuiSupport.escribir(GuiSupport.campo(fp, "jtxtNombre"), "Alcance");
        GuiSupport.pulsar(GuiSupport.boton(fp, "Aceptar"));
        String enArbol = GuiSupport.vista(p);
        int actor = enArbol.indexOf("Actor: Cliente");
        // In tree order the actor, created first, comes before the paragraph, and no group heading
        // such as "Actores" is printed.
        assertTrue(actor >= 0 && actor < enArbol.indexOf("Párrafo: Alcance"), enArbol);
        assertFalse(enArbol.contains("Actores"), enArbol);

        // Cancelar keeps the option and gives the main window back.
        preferencias(p, false, "Cancelar");
        // Cancelar leaves jerarquia true and the view text identical.
        assertTrue(p.getDocPpal().isJerarquia());
        assertEquals(enArbol, GuiSupport.vista(p));

        preferencias(p, false, "Aceptar");
        assertFalse(p.getDocPpal().isJerarquia());
        String agrupado = GuiSupport.vista(p);
        int parrafos = agrupado.indexOf("Párrafos\nPárrafo: Alcance");
        // Grouped by type, the paragraphs group comes before the actors group even though the
        // actor was created first, and each heading is followed by its items.
        assertTrue(parrafos >= 0 && parrafos < agrupado.indexOf("Actores\nActor: Cliente"), agrupado);

        preferencias(p, true, "Aceptar");
        assertTrue(p.getDocPpal().isJerarquia());
        // Switching back to tree order gives exactly the same text as before.
        assertEquals(enArbol, GuiSupport.vista(p));
    }

    /** The exceptions follow all the steps, and a matrix is a grid of its rows and columns. */
    @Test
    void laVistaOrdenaPasosYExcepcionesYDibujaLaMatriz() {
        jfrmPrincipal p = GuiSupport.arrancar();
        Actor a = nuevoActor(p, "Cliente", "d");
        DocumentoReq d = p.getDocPpal();
        // The use case is built in the model rather than through forms: two steps, each with one
        // exception, and only the second step conditional.
        CasodeUso cu = new CasodeUso();
        cu.setNombre("Comprar");
        for (int i = 1; i <= 2; i++) {
            PasoCU paso = new PasoCU();
            paso.setAccion("accion" + i);
            paso.setCondicion("cond" + i);
            paso.setEsCondicional(i == 2);
            paso.setAccion_sistema(true);
            ExcepcionCU e = new ExcepcionCU();
            e.setCondicion("fallo" + i);
            e.setAccion("avisar" + i);
            e.setTerminacion("continúa");
            e.setAccion_sistema(true);
            paso.getExcepcionCU().add(e);
            cu.getPasoCU().add(paso);
        }
        d.getmCasodeUso().add(cu);
        // A matrix with one row and one column, both Actor; the assertion below expects SI in its
        // single cell once the actor's own label is in its mOrigen list.
        Matriz m = d.newMatriz("Trazas", new ArrayList<>(List.of("Actor")), new ArrayList<>(List.of("Actor")));
        a.getmOrigen().add(a.toString());
        // The nodes are inserted and actualizar is called on the event thread, so the tree lists
        // the new use case and matrix before the view is read.
        GuiSupport.enEdt(() -> {
            DefaultTreeModel modelo = (DefaultTreeModel) p.getJtreDocumento().getModel();
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) modelo.getRoot();
            modelo.insertNodeInto(new DefaultMutableTreeNode(cu.toString()), raiz, raiz.getChildCount());
            modelo.insertNodeInto(new DefaultMutableTreeNode(m.toString()), raiz, raiz.getChildCount());
            d.actualizar();
        });

        String v = GuiSupport.vista(p);
        // Step 1 is not conditional, so its condition cell is empty and shows as a blank line,
        // while step 2 shows cond2. The exceptions come after all the steps, numbered by their
        // step, and a system action is written with a comma before the action text.
        assertTrue(v.contains("Secuencia normal\nPaso\nAcción\nCondición\n"
                + "1.\nEl sistema realiza la acción accion1\n\n"
                + "2.\nEl sistema realiza la acción accion2\ncond2\n"
                + "Excepciones\nPaso\nCondición\nAcción\nTerminación\n"
                + "1.\nfallo1\nEl sistema realiza la acción, avisar1\ncontinúa\n"
                + "2.\nfallo2\nEl sistema realiza la acción, avisar2\ncontinúa\n"), v);
        // The top-left cell is a non-breaking space, followed by the column header, the row header
        // and the cell value SI.
        assertTrue(v.contains("Matriz de rastreabilidad: " + m + "\n\u00a0\n" + a + "\n" + a + "\nSI"), v);
    }

    @Test
    void guardarEscribeElHtmlDeLaVistaYPideConfirmarAlReemplazar() throws Exception {
        jfrmPrincipal p = GuiSupport.arrancar();
        nuevoActor(p, "Cliente", "d");
        File html = new File(tmp, "doc.html");
        GuiSupport.menu(p, "Guardar");
        // The name is chosen without an extension, and the file is expected at doc.html.
        GuiSupport.elegirFichero(new File(tmp, "doc"));
        esperarContenido(html, p);

        nuevoActor(p, "Proveedor", "d");
        // Saving over an existing file must answer exactly one more question, which raises
        // contestados by one.
        int preguntas = GuiSupport.contestados;
        GuiSupport.menu(p, "Guardar");
        GuiSupport.elegirFichero(new File(tmp, "doc"));
        assertEquals(preguntas + 1, GuiSupport.contestados);
        esperarContenido(html, p);
        // The replaced file now holds the second actor, so it was overwritten rather than kept.
        assertTrue(Files.readString(html.toPath()).contains("Proveedor"));

        // Issue 12 (12): a name that already ends in .html gets no second extension.
        GuiSupport.menu(p, "Guardar");
        GuiSupport.elegirFichero(new File(tmp, "otro.html"));
        esperarContenido(new File(tmp, "otro.html"), p);
        // esperarContenido has already found otro.html holding the HTML; this also rules out a
        // second copy with a doubled extension.
        assertFalse(new File(tmp, "otro.html.html").exists());
    }

    @Test
    void acercaDeMuestraElNombreYSeCierra() {
        jfrmPrincipal p = GuiSupport.arrancar();
        GuiSupport.menu(p, "Acerca de");
        jfrmAcercaDe f = GuiSupport.ventana(jfrmAcercaDe.class);
        // The label is looked up by its exact text inside the content pane.
        assertNotNull(GuiSupport.buscar(f.getContentPane(), JLabel.class, "HGRequisitos - Universidad de Huelva"));
        assertTrue(p.isEnabled());
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        // Closing is shown by the frame no longer being displayable, waited for rather than
        // asserted at once.
        GuiSupport.esperar(() -> !f.isDisplayable(), "Acerca de cerrada");
    }

    @Test
    @SuppressWarnings("removal")
    void salirTerminaElPrograma() {
        jfrmPrincipal p = GuiSupport.arrancar();
        // The "Salir" menu has the same text as its item, so the item is taken by name.
        JMenuItem salir = GuiSupport.campo(p, "jmniSalir");
        // Holds the exit status passed to checkExit; it stays -1 if exit is never reached.
        int[] estado = {-1};
        SecurityManager anterior = System.getSecurityManager();
        // A temporary security manager allows every other permission but turns the exit call into
        // an exception, so the JVM running the tests keeps going.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                estado[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // The click runs on the event thread, and the exception thrown by checkExit is caught
            // there.
            GuiSupport.enEdt(() -> {
                try {
                    salir.doClick();
                } catch (SecurityException e) {
                    // the exit was stopped here
                }
            });
        } finally {
            // Puts the previous manager back even if the click throws.
            System.setSecurityManager(anterior);
        }
        // Salir must request exit with status 0.
        assertEquals(0, estado[0]);
    }

    /** Adds an actor under [DOC] through its form and returns it. */
    private static Actor nuevoActor(jfrmPrincipal p, String nombre, String descripcion) {
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nuevo Actor");
        jfrmActor f = GuiSupport.ventana(jfrmActor.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), nombre);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaDescripcion"), descripcion);
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        List<Actor> actores = p.getDocPpal().getmActor();
        // The newest actor is the last one in the document's list.
        return actores.get(actores.size() - 1);
    }

    /** Opens Preferencias, sets the check box and closes it with the given button. */
    private static void preferencias(jfrmPrincipal p, boolean jerarquia, String boton) {
        GuiSupport.menu(p, "Preferencias");
        jfrmPreferencias f = GuiSupport.ventana(jfrmPreferencias.class);
        JCheckBox chk = GuiSupport.campo(f, "jchkJerarquia");
        // The box starts with the document's current setting, and the main window is disabled
        // while Preferencias is open.
        assertEquals(p.getDocPpal().isJerarquia(), chk.isSelected());
        assertFalse(p.isEnabled());
        GuiSupport.enEdt(() -> chk.setSelected(jerarquia));
        GuiSupport.pulsar(GuiSupport.boton(f, boton));
        // Either button must enable the main window again and dispose of the form.
        assertTrue(p.isEnabled());
        assertFalse(f.isDisplayable());
    }

    /** Waits, answering message dialogs, until the file holds the pane's HTML. */
    private static void esperarContenido(File fichero, jfrmPrincipal p) throws Exception {
        JTextPane pane = GuiSupport.campo(p, "jtxpDocumento");
        String[] esperado = new String[1];
        // The expected HTML is read from the pane once, on the event thread, before waiting.
        GuiSupport.enEdt(() -> esperado[0] = pane.getText());
        // Gives up after ten seconds, failing with the file's path.
        long fin = System.currentTimeMillis() + 10000;
        // Loops until the file exists and its whole content equals the pane's HTML; each pass
        // closes any message dialogs that saving may have opened, then sleeps 50 ms.
        while (!(fichero.exists() && Files.readString(fichero.toPath()).equals(esperado[0]))) {
            assertTrue(System.currentTimeMillis() < fin, "Sin guardar en " + fichero);
            GuiSupport.cerrarMensajes();
            GuiSupport.dormir(50);
        }
    }
}
