/*
 * End-to-end tests of use cases, steps and exceptions, driven through the real Swing windows by
 * GuiSupport. Each test selects a tree node, presses a toolbar button or popup item, fills the
 * form that opens and presses Aceptar. It then checks the model from getDocPpal, the tree labels,
 * the database rows and the rendered view text. The helpers nuevoCU, nuevoPaso and nuevaExcepcion
 * chain that sequence and return the newest element of the parent's list. A step therefore needs
 * its use case node already in the tree, and an exception its step node. Every test starts the
 * program with arrancar, and cerrarTodo runs afterwards.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.tree.DefaultMutableTreeNode;

import modelo.CasodeUso;
import modelo.ExcepcionCU;
import modelo.PasoCU;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Use cases, their steps and the steps' exceptions, created, edited and deleted through the
 * program's own windows. Texts carry a unique suffix because the database outlives each run.
 */
class CasodeUsoTest {

    @AfterEach
    void cerrar() {
        GuiSupport.cerrarTodo();
    }

    @Test
    void nuevoCasodeUsoYSuEdicion() throws Exception {
        jfrmPrincipal p = GuiSupport.arrancar();
        // The suffix keeps this name apart from rows left in the database by earlier runs, so the
        // row query below finds exactly one match.
        String nombre = unico("Alta");
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nuevo Caso de Uso");
        jfrmCasodeUso f = GuiSupport.ventana(jfrmCasodeUso.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), nombre);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtFrecuencia"), "12");
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtUnidadFrecuencia"), "dia");
        JCheckBox abstracto = GuiSupport.campo(f, "jchkAbstracto");
        JComboBox<?> importancia = GuiSupport.campo(f, "jcboxImportancia");
        // The check box and combo are set on the event dispatch thread, where Swing components
        // expect to be changed.
        GuiSupport.enEdt(() -> {
            abstracto.setSelected(true);
            importancia.setSelectedItem("esencial");
        });
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));

        List<CasodeUso> cus = p.getDocPpal().getmCasodeUso();
        // The new use case is taken as the last one in the model's list.
        CasodeUso cu = cus.get(cus.size() - 1);
        assertEquals(nombre, cu.getNombre());
        assertTrue(cu.getEsAbstracto());
        assertEquals(12, cu.getFrecuencia());
        assertEquals("esencial", cu.getImportancia());
        // A tree label is [CDU]-, the numeric id, a space and the name.
        String etiqueta = "[CDU]-" + cu.getNumero_id() + " " + nombre;
        assertEquals(etiqueta, GuiSupport.nodo(p, "[CDU]-").toString());
        // The name is bound to the ?, and the other values are literals matching what the form was
        // given, with ESABSTRACTO stored as 1 for a checked box.
        assertEquals(1, GuiSupport.filas("SELECT ID FROM CDU WHERE NOMBRE = ? AND FRECUENCIA = 12"
                + " AND UNIDADFRECUENCIA = 'dia' AND ESABSTRACTO = 1", nombre));
        assertTrue(GuiSupport.vista(p).contains(nombre), GuiSupport.vista(p));

        // Edit: only the name changes, the other values come back from the use case.
        String otro = unico("Baja");
        GuiSupport.seleccionar(p, etiqueta);
        GuiSupport.popup(p, "Editar");
        jfrmCasodeUso e = GuiSupport.ventana(jfrmCasodeUso.class);
        GuiSupport.escribir(GuiSupport.campo(e, "jtxtNombre"), otro);
        GuiSupport.pulsar(GuiSupport.boton(e, "Aceptar"));

        assertEquals("[CDU]-" + cu.getNumero_id() + " " + otro, GuiSupport.nodo(p, "[CDU]-").toString());
        assertEquals(otro, cu.getNombre());
        assertTrue(cu.getEsAbstracto());
        assertEquals(12, cu.getFrecuencia());
        assertEquals("dia", cu.getUnidadFrecuencia());
        assertEquals("esencial", cu.getImportancia());
        String vista = GuiSupport.vista(p);
        assertTrue(vista.contains(otro) && !vista.contains(nombre), vista);
        // Once the form closes, the main window must be enabled again.
        assertTrue(p.isEnabled());

        // Issue 12 (7): an edit with an empty frequency changes nothing, and Cancelar stays possible.
        GuiSupport.popup(p, "Editar");
        e = GuiSupport.ventana(jfrmCasodeUso.class);
        GuiSupport.escribir(GuiSupport.campo(e, "jtxtNombre"), nombre);
        // With the frequency empty, Aceptar must leave form e open, since Cancelar is then pressed
        // on that same window. The final check shows the name typed here never reached the model
        // either, and the values from the earlier edit remain.
        GuiSupport.escribir(GuiSupport.campo(e, "jtxtFrecuencia"), "");
        GuiSupport.pulsar(GuiSupport.boton(e, "Aceptar"));
        GuiSupport.pulsar(GuiSupport.boton(e, "Cancelar"));
        assertEquals(otro + " 12", cu.getNombre() + " " + cu.getFrecuencia());
        assertTrue(p.isEnabled());
    }

    /**
     * Issue 12 (6, 10): a precondition too long for its column fails the commit; the failure is
     * printed, and the use case and its step still reach the tree and the main window comes back.
     */
    @Test
    void unFalloAlGuardarEnLaBaseDeDatosNoDejaLaVentanaAbierta() {
        jfrmPrincipal p = GuiSupport.arrancar();
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nuevo Caso de Uso");
        jfrmCasodeUso f = GuiSupport.ventana(jfrmCasodeUso.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), unico("Largo"));
        // 300 characters, longer than the column that holds the precondition.
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaPrecondicion"), "x".repeat(300));
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        // Index 0 relies on the freshly launched document holding only this use case; the failed
        // save must leave it in the model and the tree.
        CasodeUso cu = p.getDocPpal().getmCasodeUso().get(0);
        assertEquals(cu.toString(), GuiSupport.nodo(p, "[CDU]-").toString());
        assertTrue(p.isEnabled());

        // A step can still be added under the use case whose save failed.
        PasoCU paso = nuevoPaso(p, cu, unico("Pulsa"));
        // A step's label shows the fixed word Paso, not its action text.
        assertEquals("[PAS]-" + paso.getNumero_id() + " Paso", GuiSupport.nodo(p, "[PAS]-").toString());
        assertTrue(p.isEnabled());
    }

    @Test
    void nuevoPasoYSuEdicionPorUnActor() throws Exception {
        jfrmPrincipal p = GuiSupport.arrancar();
        CasodeUso cu = nuevoCU(p);
        String accion = unico("Pulsa");
        PasoCU paso = nuevoPaso(p, cu, accion);

        assertEquals(List.of(paso), cu.getPasoCU());
        String etiqueta = "[PAS]-" + paso.getNumero_id() + " Paso";
        DefaultMutableTreeNode nodo = GuiSupport.nodo(p, etiqueta);
        assertEquals(etiqueta, nodo.toString());
        // The step node must be a direct child of its use case's node.
        assertSame(GuiSupport.nodo(p, cu.toString()), nodo.getParent());
        // The join on MCASODEUSO_ID checks that the step row points at the right use case row.
        assertEquals(1, GuiSupport.filas("SELECT p.ID FROM PAS p JOIN CDU c ON p.MCASODEUSO_ID = c.ID"
                + " WHERE p.ACCION = ? AND c.NOMBRE = ?", accion, cu.getNombre()));
        // A step made with only an action defaults to a system action, and the view numbers it 1.
        assertNumerado(p, 1, "El sistema realiza la acción " + accion);

        // Edit: the step becomes an action of an actor picked from the combo.
        String actor = unico("Cliente");
        // The actor is created first so that the step form's actor combo can offer it.
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nuevo Actor");
        jfrmActor fa = GuiSupport.ventana(jfrmActor.class);
        GuiSupport.escribir(GuiSupport.campo(fa, "jtxtNombre"), actor);
        GuiSupport.pulsar(GuiSupport.boton(fa, "Aceptar"));

        GuiSupport.seleccionar(p, etiqueta);
        GuiSupport.popup(p, "Editar");
        jfrmPaso e = GuiSupport.ventana(jfrmPaso.class);
        JComboBox<?> actores = GuiSupport.campo(e, "jcomActor");
        JRadioButton sistema = GuiSupport.campo(e, "jradSistema");
        // While the system option is chosen the actor combo is disabled; choosing the actor option
        // enables it and clears the system option.
        assertFalse(actores.isEnabled());
        GuiSupport.pulsar(GuiSupport.campo(e, "jradActor"));
        assertTrue(actores.isEnabled());
        assertFalse(sistema.isSelected());
        GuiSupport.enEdt(() -> actores.setSelectedItem(actor));
        String otra = unico("Elige");
        GuiSupport.escribir(GuiSupport.campo(e, "jtxaAccion"), otra);
        GuiSupport.pulsar(GuiSupport.boton(e, "Aceptar"));

        // The label is unchanged because it shows Paso rather than the action.
        assertEquals(etiqueta, GuiSupport.nodo(p, "[PAS]-").toString());
        assertTrue(paso.isAccion_actor());
        assertFalse(paso.isAccion_sistema());
        assertEquals(actor, paso.getActor());
        assertEquals(otra, paso.getAccion());
        // The old action text must be gone from the view.
        assertFalse(GuiSupport.vista(p).contains(accion), GuiSupport.vista(p));
        assertNumerado(p, 1, "El actor " + actor + " realiza la acción " + otra);
    }

    @Test
    void nuevaExcepcionBajoUnPaso() throws Exception {
        jfrmPrincipal p = GuiSupport.arrancar();
        CasodeUso cu = nuevoCU(p);
        PasoCU paso = nuevoPaso(p, cu, unico("Pulsa"));
        String accion = unico("Avisa");
        ExcepcionCU exc = nuevaExcepcion(p, paso, accion);

        assertEquals(List.of(exc), paso.getExcepcionCU());
        // Labels are matched by their start, so the space after the id keeps id 1 from also
        // matching 12.
        DefaultMutableTreeNode nodo = GuiSupport.nodo(p, "[EXC]-" + exc.getNumero_id() + " Excepcion");
        assertSame(GuiSupport.nodo(p, "[PAS]-" + paso.getNumero_id() + " "), nodo.getParent());
        // Two joins tie the exception to its step and the step to its use case, so the count is
        // one only when the row hangs from the right use case.
        assertEquals(1, GuiSupport.filas("SELECT e.ID FROM EXC e JOIN PAS p ON e.MPASOCU_ID = p.ID"
                + " JOIN CDU c ON p.MCASODEUSO_ID = c.ID WHERE e.ACCION = ? AND c.NOMBRE = ?",
                accion, cu.getNombre()));
        assertTrue(GuiSupport.vista(p).contains(accion), GuiSupport.vista(p));
    }

    /** Issue 7: Eliminar on an [EXC] node looked the exception up as a step and removed nothing. */
    @Test
    void eliminarUnaExcepcion() {
        jfrmPrincipal p = GuiSupport.arrancar();
        CasodeUso cu = nuevoCU(p);
        PasoCU paso = nuevoPaso(p, cu, unico("Pulsa"));
        String accion = unico("Avisa");
        ExcepcionCU exc = nuevaExcepcion(p, paso, accion);
        assertTrue(GuiSupport.vista(p).contains(accion), GuiSupport.vista(p));

        // Deleting from the exception node must remove it from the step's list, the tree and the
        // view.
        GuiSupport.seleccionar(p, "[EXC]-" + exc.getNumero_id() + " ");
        GuiSupport.popup(p, "Eliminar");

        assertTrue(paso.getExcepcionCU().isEmpty());
        // No [EXC] node of any id remains in the tree.
        assertNull(GuiSupport.nodo(p, "[EXC]-"));
        assertFalse(GuiSupport.vista(p).contains(accion), GuiSupport.vista(p));
    }

    @Test
    void eliminarUnPaso() {
        jfrmPrincipal p = GuiSupport.arrancar();
        CasodeUso cu = nuevoCU(p);
        String primera = unico("Pulsa");
        String segunda = unico("Lee");
        PasoCU paso1 = nuevoPaso(p, cu, primera);
        // Two steps, so deleting the first shows whether the survivor is renumbered.
        PasoCU paso2 = nuevoPaso(p, cu, segunda);

        GuiSupport.seleccionar(p, "[PAS]-" + paso1.getNumero_id() + " ");
        GuiSupport.popup(p, "Eliminar");

        assertEquals(List.of(paso2), cu.getPasoCU());
        assertNull(GuiSupport.nodo(p, "[PAS]-" + paso1.getNumero_id() + " "));
        assertFalse(GuiSupport.vista(p).contains(primera), GuiSupport.vista(p));
        // The surviving second step is now shown as step 1.
        assertNumerado(p, 1, "El sistema realiza la acción " + segunda);
    }

    /** The view lists the text as step number n. */
    private static void assertNumerado(jfrmPrincipal p, int n, String texto) {
        String vista = GuiSupport.vista(p);
        // The lookbehind (?<!\d) stops n = 1 from matching inside 11. or 21., \s+ allows any
        // spacing after the dot, and Pattern.quote makes the expected text literal even if it
        // holds regex characters. For n = 1 and text "Paga", it finds "1. Paga" but not "11.
        // Paga".
        assertTrue(Pattern.compile("(?<!\\d)" + n + "\\.\\s+" + Pattern.quote(texto)).matcher(vista).find(), vista);
    }

    private static String unico(String texto) {
        // Appends System.nanoTime so the text differs from texts saved by earlier runs.
        return texto + System.nanoTime();
    }

    /**
     * Creates a use case with only a name, from the [DOC] node, and returns the last use case in
     * the model.
     */
    private static CasodeUso nuevoCU(jfrmPrincipal p) {
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nuevo Caso de Uso");
        jfrmCasodeUso f = GuiSupport.ventana(jfrmCasodeUso.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), unico("Caso"));
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        List<CasodeUso> cus = p.getDocPpal().getmCasodeUso();
        return cus.get(cus.size() - 1);
    }

    /**
     * Selects the use case by its full label, enters only the action and returns the step appended
     * last, which is therefore a system action.
     */
    private static PasoCU nuevoPaso(jfrmPrincipal p, CasodeUso cu, String accion) {
        GuiSupport.seleccionar(p, cu.toString());
        GuiSupport.herramienta(p, "Nuevo Paso");
        jfrmPaso f = GuiSupport.ventana(jfrmPaso.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaAccion"), accion);
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        return cu.getPasoCU().get(cu.getPasoCU().size() - 1);
    }

    /**
     * Selects the step by its id prefix, enters only the action and returns the exception appended
     * last to that step.
     */
    private static ExcepcionCU nuevaExcepcion(jfrmPrincipal p, PasoCU paso, String accion) {
        GuiSupport.seleccionar(p, "[PAS]-" + paso.getNumero_id() + " ");
        GuiSupport.herramienta(p, "Nueva Excepcion");
        jfrmExcepcion f = GuiSupport.ventana(jfrmExcepcion.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxaAccion"), accion);
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        return paso.getExcepcionCU().get(paso.getExcepcionCU().size() - 1);
    }
}
