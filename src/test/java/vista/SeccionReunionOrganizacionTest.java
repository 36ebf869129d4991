/*
 * Drives the main window through GuiSupport to create, edit and delete sections, meetings,
 * organizations and participants, and checks after each step the model object held by getDocPpal,
 * the label of the matching tree node and the text returned by GuiSupport.vista. Every test starts
 * its own main window with arrancar, and the AfterEach hook calls cerrarTodo after each one. The
 * private helpers build an organization through its form, expand a node, measure a node's row and
 * tick check boxes. etiquetaEntera is called only after mostrar has made the node's row visible,
 * because it needs the row's laid-out bounds.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import modelo.Organizacion;
import modelo.Participante;
import modelo.Reunion;
import modelo.Seccion;

class SeccionReunionOrganizacionTest {

    /**
     * Runs after every test, whether it passed or failed, so cerrarTodo is called before the next
     * test starts its own window.
     */
    @AfterEach
    void cerrar() {
        GuiSupport.cerrarTodo();
    }

    /**
     * Walks one section through the whole create, edit and delete cycle on the same model object.
     */
    @Test
    void seccionNuevaEditadaYEliminada() {
        jfrmPrincipal p = GuiSupport.arrancar();
        // The document root is selected before the toolbar action, since the participant test
        // shows that some actions depend on the current selection.
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nueva Sección");
        jfrmSeccion f = GuiSupport.ventana(jfrmSeccion.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Introducción");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        // get(0) relies on this being the only section; the size check after the edit confirms
        // that editing did not add a second one.
        Seccion sec = p.getDocPpal().getmSeccion().get(0);
        assertEquals("Introducción", sec.getNombre());
        // The label is the tag, the numeric id and the name, so with id 3 it reads "[SEC]-3
        // Introducción"; nodo is given only the label's start.
        assertEquals("[SEC]-" + sec.getNumero_id() + " Introducción", GuiSupport.nodo(p, "[SEC]-").toString());
        // Once the form closes, the main window must be enabled again so that control returns to
        // it.
        assertTrue(p.isEnabled());
        assertTrue(GuiSupport.vista(p).contains("Introducción"));

        // Expands the path now so that the edited row has bounds when etiquetaEntera measures it.
        mostrar(p, "[SEC]-");
        GuiSupport.seleccionar(p, "[SEC]-");
        GuiSupport.popup(p, "Editar");
        f = GuiSupport.ventana(jfrmSeccion.class);
        // The edit form is filled from the existing section, so the old name shows before it is
        // overwritten.
        assertEquals("Introducción", ((JTextField) GuiSupport.campo(f, "jtxtNombre")).getText());
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Alcance");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        // The id stays the same after editing; only the name part of the label changes.
        assertEquals("[SEC]-" + sec.getNumero_id() + " Alcance", GuiSupport.nodo(p, "[SEC]-").toString());
        // A longer name kept in a row laid out for the shorter old label would fail here.
        assertTrue(etiquetaEntera(p, "[SEC]-"));
        assertEquals("Alcance", sec.getNombre());
        assertEquals(1, p.getDocPpal().getmSeccion().size());
        assertTrue(GuiSupport.vista(p).contains("Alcance"));
        // The view must drop the old name, not just add the new one.
        assertFalse(GuiSupport.vista(p).contains("Introducción"));

        GuiSupport.seleccionar(p, "[SEC]-");
        GuiSupport.popup(p, "Eliminar");
        // Eliminar removes the tree node and the model entry, and the view no longer shows the
        // name.
        assertNull(GuiSupport.nodo(p, "[SEC]-"));
        assertTrue(p.getDocPpal().getmSeccion().isEmpty());
        assertFalse(GuiSupport.vista(p).contains("Alcance"));
    }

    @Test
    void reunionNuevaEditadaYEliminada() {
        jfrmPrincipal p = GuiSupport.arrancar();
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nueva Reunión");
        jfrmReunion f = GuiSupport.ventana(jfrmReunion.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Arranque");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtLugar"), "Sala 2");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtFecha"), "12/03/2024");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtHora"), "10:30");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaAsistentes"), "Ana y Luis");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaResultados"), "Plan aprobado");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        Reunion reu = p.getDocPpal().getmReunion().get(0);
        assertEquals("[REU]-" + reu.getNumero_id() + " Arranque", GuiSupport.nodo(p, "[REU]-").toString());
        // Joins the stored fields with bars so that one assert checks them all, in the order they
        // were typed.
        assertEquals("Sala 2|12/03/2024|10:30|Ana y Luis|Plan aprobado", reu.getLugar() + "|" + reu.getFecha()
                + "|" + reu.getHora() + "|" + reu.getParticipantes_asistentes() + "|" + reu.getResultados());
        String vista = GuiSupport.vista(p);
        // The view text is passed as the failure message, so a mismatch shows what was rendered.
        assertTrue(vista.contains("Arranque") && vista.contains("Sala 2") && vista.contains("Plan aprobado"), vista);

        mostrar(p, "[REU]-");
        GuiSupport.seleccionar(p, "[REU]-");
        GuiSupport.popup(p, "Editar");
        f = GuiSupport.ventana(jfrmReunion.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Cierre");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtLugar"), "Sala 5");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        assertEquals("[REU]-" + reu.getNumero_id() + " Cierre", GuiSupport.nodo(p, "[REU]-").toString());
        assertTrue(etiquetaEntera(p, "[REU]-"));
        // Only the name and the place were retyped, so the hour, attendees and results must
        // survive the edit unchanged.
        assertEquals("Cierre|Sala 5|10:30|Ana y Luis|Plan aprobado", reu.getNombre() + "|" + reu.getLugar()
                + "|" + reu.getHora() + "|" + reu.getParticipantes_asistentes() + "|" + reu.getResultados());
        vista = GuiSupport.vista(p);
        // The new name and place must show, and the old name must be gone from the view.
        assertTrue(vista.contains("Cierre") && vista.contains("Sala 5") && !vista.contains("Arranque"), vista);

        GuiSupport.seleccionar(p, "[REU]-");
        GuiSupport.popup(p, "Eliminar");
        assertNull(GuiSupport.nodo(p, "[REU]-"));
        assertTrue(p.getDocPpal().getmReunion().isEmpty());
        assertFalse(GuiSupport.vista(p).contains("Cierre"));
    }

    @Test
    void organizacionNuevaEditadaYEliminada() {
        jfrmPrincipal p = GuiSupport.arrancar();
        Organizacion org = nuevaOrganizacion(p, "Acme");
        assertEquals("[ORG]-" + org.getNumero_id() + " Acme", GuiSupport.nodo(p, "[ORG]-").toString());
        // These values are the fixed ones that nuevaOrganizacion types, not values chosen by this
        // test.
        assertEquals("Calle Mayor 1|959000000|959000001", org.getDireccion() + "|" + org.getTelefono() + "|" + org.getFax());
        String vista = GuiSupport.vista(p);
        assertTrue(vista.contains("Acme") && vista.contains("Calle Mayor 1") && vista.contains("959000001"), vista);

        mostrar(p, "[ORG]-");
        GuiSupport.seleccionar(p, "[ORG]-");
        GuiSupport.popup(p, "Editar");
        jfrmOrganizacion f = GuiSupport.ventana(jfrmOrganizacion.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Acme Sur");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtTelefono"), "959111111");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        assertEquals("[ORG]-" + org.getNumero_id() + " Acme Sur", GuiSupport.nodo(p, "[ORG]-").toString());
        assertTrue(etiquetaEntera(p, "[ORG]-"));
        // The address and fax were not touched by the edit, so only the name and phone differ from
        // the values typed at creation.
        assertEquals("Acme Sur|Calle Mayor 1|959111111|959000001",
                org.getNombre() + "|" + org.getDireccion() + "|" + org.getTelefono() + "|" + org.getFax());
        vista = GuiSupport.vista(p);
        // The old phone number must vanish from the view, which shows that the view is rebuilt
        // from the edited object.
        assertTrue(vista.contains("Acme Sur") && vista.contains("959111111") && !vista.contains("959000000"), vista);

        GuiSupport.seleccionar(p, "[ORG]-");
        GuiSupport.popup(p, "Eliminar");
        assertNull(GuiSupport.nodo(p, "[ORG]-"));
        assertTrue(p.getDocPpal().getmOrganizacion().isEmpty());
        // Deleting the organization removes its name from the view as well as from the model.
        assertFalse(GuiSupport.vista(p).contains("Acme"));
    }

    @Test
    void participanteNuevoEditadoYEliminado() throws Exception {
        jfrmPrincipal p = GuiSupport.arrancar();
        Organizacion org = nuevaOrganizacion(p, "Acme");
        // The participant tool needs an organization selected; the next test covers what happens
        // without one.
        GuiSupport.seleccionar(p, "[ORG]-");
        GuiSupport.herramienta(p, "Nuevo Participante");
        jfrmParticipante f = GuiSupport.ventana(jfrmParticipante.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Marta Gil");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtRol"), "Jefa de proyecto");
        marcar(f, "jchkCliente");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        // The participant is stored in the organization's own list, which is why it is read from
        // org.
        Participante par = org.getParticipantes().get(0);
        assertEquals("[PAR]-" + par.getNumero_id() + " Marta Gil", GuiSupport.nodo(p, "[PAR]-").toString());
        // The new node is a child of the organization's node, which matches where the model keeps
        // it.
        assertSame(GuiSupport.nodo(p, "[ORG]-"), GuiSupport.nodo(p, "[PAR]-").getParent());
        // Only jchkCliente was ticked, so the developer and user flags stay false.
        assertEquals("Jefa de proyecto false true false",
                par.getRol() + " " + par.isEsDesarrollador() + " " + par.isEsCliente() + " " + par.isEsUsuario());
        String vista = GuiSupport.vista(p);
        assertTrue(vista.contains("Marta Gil") && vista.contains("Jefa de proyecto"), vista);
        // Issue 12 (1): the participant's id goes inside its own id element.
        String xml = Files.readString(Path.of("resultado.xml"));
        // resultado.xml is read from the working directory right after Aceptar, so accepting the
        // form must already have written it. The id element must follow esUsuario, written as NO
        // because that box was not ticked, and close the participante element.
        assertTrue(xml.contains("<esUsuario>NO</esUsuario><id>" + par.getNumero_id() + "</id></participante>"), xml);

        mostrar(p, "[PAR]-");
        GuiSupport.seleccionar(p, "[PAR]-");
        GuiSupport.popup(p, "Editar");
        f = GuiSupport.ventana(jfrmParticipante.class);
        // The check box that was ticked at creation must come back ticked when the edit form
        // opens.
        assertTrue(((JCheckBox) GuiSupport.campo(f, "jchkCliente")).isSelected());
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Marta Ruiz");
        // Ticking the two remaining boxes makes all three flags true after the edit.
        marcar(f, "jchkDesarrollador");
        marcar(f, "jchkUsuario");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        assertEquals("[PAR]-" + par.getNumero_id() + " Marta Ruiz", GuiSupport.nodo(p, "[PAR]-").toString());
        assertTrue(etiquetaEntera(p, "[PAR]-"));
        assertEquals("Marta Ruiz true true true",
                par.getNombre() + " " + par.isEsDesarrollador() + " " + par.isEsCliente() + " " + par.isEsUsuario());
        vista = GuiSupport.vista(p);
        assertTrue(vista.contains("Marta Ruiz") && !vista.contains("Marta Gil"), vista);

        GuiSupport.seleccionar(p, "[PAR]-");
        GuiSupport.popup(p, "Eliminar");
        assertNull(GuiSupport.nodo(p, "[PAR]-"));
        // Eliminar also empties the organization's participant list, not only the tree.
        assertTrue(org.getParticipantes().isEmpty());
        assertFalse(GuiSupport.vista(p).contains("Marta Ruiz"));
    }

    /**
     * Without an organization selected, the participant tool shows an error message instead of the
     * form and leaves the main window enabled.
     */
    @Test
    void participanteSinOrganizacionSeleccionadaNoAbreVentana() {
        jfrmPrincipal p = GuiSupport.arrancar();
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nuevo Participante");
        assertEquals("Error: No se ha seleccionado una organización [ORG]", GuiSupport.mensaje(p));
        assertFalse(GuiSupport.abierta(jfrmParticipante.class));
        assertTrue(p.isEnabled());
    }

    @Test
    void cancelarNoCambiaNadaYDevuelveElControl() {
        jfrmPrincipal p = GuiSupport.arrancar();
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nueva Sección");
        jfrmSeccion f = GuiSupport.ventana(jfrmSeccion.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Borrador");
        // Cancelar must discard the typed name: no node, no section, the form closed and the main
        // window usable.
        GuiSupport.pulsar(GuiSupport.boton(f, "Cancelar"));
        assertNull(GuiSupport.nodo(p, "[SEC]-"));
        assertTrue(p.getDocPpal().getmSeccion().isEmpty());
        assertFalse(GuiSupport.abierta(jfrmSeccion.class));
        assertTrue(p.isEnabled());

        // The second half checks the same rule for editing an existing item instead of creating
        // one.
        Organizacion org = nuevaOrganizacion(p, "Acme");
        String etiqueta = GuiSupport.nodo(p, "[ORG]-").toString();
        GuiSupport.seleccionar(p, "[ORG]-");
        GuiSupport.popup(p, "Editar");
        jfrmOrganizacion fo = GuiSupport.ventana(jfrmOrganizacion.class);
        GuiSupport.escribir(GuiSupport.campo(fo, "jtxtNombre"), "Otra");
        GuiSupport.pulsar(GuiSupport.boton(fo, "Cancelar"));
        // The label and the stored name keep their values from before the cancelled edit.
        assertEquals(etiqueta, GuiSupport.nodo(p, "[ORG]-").toString());
        assertEquals("Acme", org.getNombre());
        assertTrue(p.isEnabled());
    }

    /** Creates an organization under [DOC] through its window and returns it. */
    private static Organizacion nuevaOrganizacion(jfrmPrincipal p, String nombre) {
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nueva Organización");
        jfrmOrganizacion f = GuiSupport.ventana(jfrmOrganizacion.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), nombre);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtDireccion"), "Calle Mayor 1");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtTelefono"), "959000000");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtFax"), "959000001");
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        // Takes the last organization, so the helper still works when others were created before;
        // the name check guards against picking the wrong one.
        Organizacion org = p.getDocPpal().getmOrganizacion().get(p.getDocPpal().getmOrganizacion().size() - 1);
        assertEquals(nombre, org.getNombre());
        return org;
    }

    /** Expands the tree down to the node, so that its row is laid out. */
    private static void mostrar(jfrmPrincipal p, String inicio) {
        DefaultMutableTreeNode n = GuiSupport.nodo(p, inicio);
        // makeVisible runs on the event thread and expands every ancestor of the node, so the node
        // gets a row.
        GuiSupport.enEdt(() -> p.getJtreDocumento().makeVisible(new TreePath(n.getPath())));
    }

    /** True when the node's row in the tree is as wide as its current label, i.e. not cut. */
    private static boolean etiquetaEntera(jfrmPrincipal p, String inicio) {
        JTree t = p.getJtreDocumento();
        DefaultMutableTreeNode n = GuiSupport.nodo(p, inicio);
        // A one-element array lets the lambda running on the event thread hand its result back to
        // the caller.
        boolean[] entera = new boolean[1];
        GuiSupport.enEdt(() -> {
            TreePath camino = new TreePath(n.getPath());
            // Asks the tree's renderer for the component it would draw for this node, unselected
            // and without focus, and takes its preferred width, which follows the current label
            // text.
            int ancho = t.getCellRenderer().getTreeCellRendererComponent(t, n, false, false, n.isLeaf(),
                    t.getRowForPath(camino), false).getPreferredSize().width;
            // getPathBounds gives the row's laid-out box, and equal widths mean the row was
            // resized to fit the new label; it returns null for a row that is not visible, which
            // is why mostrar runs first.
            entera[0] = t.getPathBounds(camino).width == ancho;
        });
        return entera[0];
    }

    private static void marcar(Object form, String casilla) {
        // Finds the check box by its field name and only ever ticks it, on the event thread.
        JCheckBox c = GuiSupport.campo(form, casilla);
        GuiSupport.enEdt(() -> c.setSelected(true));
    }
}
