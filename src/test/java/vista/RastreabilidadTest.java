/*
 * Drives the program through GuiSupport, the way a user would, to check how elements are linked.
 * The tests create requirements from the toolbar and their forms, link them through the
 * jfrmRastreabilidad picker, and build and edit a traceability matrix. They also delete and rename
 * linked elements. Results are checked against the model lists, the tree labels, the document view
 * and the resultado.xml file the program writes. Every test starts the program with arrancar, and
 * cerrar disposes whatever windows remain.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import modelo.Matriz;
import modelo.Requisito;

class RastreabilidadTest {

    @AfterEach
    void cerrar() {
        // Disposes every window so that windows from a failed test cannot be found by ventana in
        // the next test.
        GuiSupport.cerrarTodo();
    }

    @Test
    void elSelectorAñadeElOrigenYAceptarEnlazaLosDos() {
        jfrmPrincipal p = GuiSupport.arrancar();
        // rfu is the first requirement, so it is the only element the picker can offer later.
        Requisito rfu = crear(p, "Nuevo Requisito Funcional", jfrmReqFuncional.class, "Alta de cliente");

        // The "Nuevo…" toolbar buttons act on the selected node, so [DOC] is selected first.
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Nuevo Requisito No Funcional");
        jfrmReqNoFuncional f = GuiSupport.ventana(jfrmReqNoFuncional.class);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), "Respuesta rápida");
        GuiSupport.pulsar(GuiSupport.boton(f, "Añadir origen"));
        jfrmRastreabilidad r = GuiSupport.ventana(jfrmRastreabilidad.class);
        // The form stays disabled while the picker is open.
        assertFalse(f.isEnabled());
        JList<?> lista = GuiSupport.campo(r, "jlstElementos");
        // The picker lists exactly one element, rfu, because it is the only one created so far.
        assertEquals(1, lista.getModel().getSize());
        elegir(lista, rfu.toString());
        // Accepting the picker closes it, re-enables the form and adds rfu's text to the form's
        // origin model only.
        GuiSupport.pulsar(GuiSupport.boton(r, "Aceptar"));

        assertTrue(f.isEnabled());
        assertFalse(GuiSupport.abierta(jfrmRastreabilidad.class));
        assertEquals(Arrays.asList(rfu.toString()), Arrays.asList(f.getModelo_origen().toArray()));
        assertTrue(f.getModelo_destino().isEmpty());

        // The link is only stored in the model when the form is accepted, and it is stored on both
        // sides: rnf gets rfu as an origin and rfu gets rnf as a destination.
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        Requisito rnf = ultimo(p);
        assertEquals(Arrays.asList(rfu.toString()), rnf.getmOrigen());
        assertEquals(Arrays.asList(rnf.toString()), rfu.getmDestino());
    }

    @Test
    void laMatrizMarcaSiElParEnlazadoYSeEdita() throws Exception {
        jfrmPrincipal p = GuiSupport.arrancar();
        Requisito rfu = crear(p, "Nuevo Requisito Funcional", jfrmReqFuncional.class, "Alta de cliente");
        Requisito rnf = crear(p, "Nuevo Requisito No Funcional", jfrmReqNoFuncional.class, "Respuesta rápida",
                "Añadir origen", rfu.toString());

        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, "Matriz de Rastreabilidad");
        jfrmMatriz m = GuiSupport.ventana(jfrmMatriz.class);
        GuiSupport.escribir(GuiSupport.campo(m, "jtxtNombre"), "Trazas");
        JList<?> filas = GuiSupport.campo(m, "jlstFilas");
        JList<?> columnas = GuiSupport.campo(m, "jlstColumnas");
        // The assertions below expect row index 3 to give "Requisito funcional" and column indices
        // 3 and 4 to give "Requisito funcional" and "Requisito no funcional".
        GuiSupport.enEdt(() -> {
            filas.setSelectedIndex(3);
            columnas.setSelectedIndices(new int[] {3, 4});
        });
        GuiSupport.pulsar(GuiSupport.boton(m, "Aceptar"));

        // Only one matrix exists, so it is at index 0.
        Matriz mat = p.getDocPpal().getmMatriz().get(0);
        assertEquals("[MAT]-" + mat.getNumero_id() + " Trazas", GuiSupport.nodo(p, "[MAT]-").toString());
        assertEquals(Arrays.asList("Requisito funcional"), mat.getMfila());
        assertEquals(Arrays.asList("Requisito funcional", "Requisito no funcional"), mat.getMcolumna());
        // The only link is rfu -> rnf, so rfu's row reads NO under itself and SI under rnf.
        Element xml = matrizExportada();
        // The columns list every element of the two chosen types (rfu, then rnf), and the rows
        // list only rfu.
        assertEquals(Arrays.asList(rfu.toString(), rnf.toString()), textos(xml, "nom_colum"));
        assertEquals(Arrays.asList(rfu.toString()), textos(xml, "nom_fila"));
        assertEquals(Arrays.asList("NO", "SI"), textos(xml, "rastreable"));
        // Runs of whitespace are collapsed so that the table row can be matched as the single
        // string "name NO SI".
        String vista = GuiSupport.vista(p).replaceAll("\\s+", " ");
        assertTrue(vista.contains(mat.toString()), vista);
        assertTrue(vista.contains(rfu.toString() + " NO SI"), vista);

        GuiSupport.seleccionar(p, "[MAT]-");
        GuiSupport.popup(p, "Editar");
        jfrmMatriz e = GuiSupport.ventana(jfrmMatriz.class);
        JList<?> filasE = GuiSupport.campo(e, "jlstFilas");
        JList<?> columnasE = GuiSupport.campo(e, "jlstColumnas");
        // The edit form comes up with the matrix's stored rows and columns already selected.
        assertEquals(mat.getMfila(), filasE.getSelectedValuesList());
        assertEquals(mat.getMcolumna(), columnasE.getSelectedValuesList());
        GuiSupport.escribir(GuiSupport.campo(e, "jtxtNombre"), "Trazas finales");
        GuiSupport.pulsar(GuiSupport.boton(e, "Aceptar"));

        // Renaming changes only the name, and the tree label and the view follow it; once the form
        // closes the main window is enabled again.
        assertEquals("Trazas finales", mat.getNombre());
        assertEquals(mat.toString(), GuiSupport.nodo(p, "[MAT]-").toString());
        assertEquals(Arrays.asList("Requisito funcional"), mat.getMfila());
        assertTrue(GuiSupport.vista(p).contains(mat.toString()));
        assertTrue(p.isEnabled());
    }

    @Test
    void eliminarUnElementoEnlazadoLimpiaSusOrigenesYDestinos() {
        jfrmPrincipal p = GuiSupport.arrancar();
        Requisito origen = crear(p, "Nuevo Requisito Funcional", jfrmReqFuncional.class, "Origen");
        Requisito destino = crear(p, "Nuevo Requisito Funcional", jfrmReqFuncional.class, "Destino");
        Requisito medio = crear(p, "Nuevo Requisito No Funcional", jfrmReqNoFuncional.class, "Medio",
                "Añadir origen", origen.toString(), "Añadir destino", destino.toString());
        // Both links are already recorded in the neighbours' lists before the deletion.
        assertEquals(Arrays.asList(medio.toString()), origen.getmDestino());
        assertEquals(Arrays.asList(medio.toString()), destino.getmOrigen());

        GuiSupport.seleccionar(p, medio.toString());
        GuiSupport.popup(p, "Eliminar");

        // Deleting medio also removes its text from origen's destinations and from destino's
        // origins.
        assertFalse(p.getDocPpal().getmRequisito().contains(medio));
        assertTrue(origen.getmDestino().isEmpty());
        assertTrue(destino.getmOrigen().isEmpty());
    }

    @Test
    void renombrarUnElementoEnlazadoCambiaSuTextoEnElOtroLado() {
        jfrmPrincipal p = GuiSupport.arrancar();
        Requisito origen = crear(p, "Nuevo Requisito Funcional", jfrmReqFuncional.class, "Origen");
        Requisito destino = crear(p, "Nuevo Requisito No Funcional", jfrmReqNoFuncional.class, "Destino",
                "Añadir origen", origen.toString());

        GuiSupport.seleccionar(p, destino.toString());
        GuiSupport.popup(p, "Editar");
        jfrmReqNoFuncional e = GuiSupport.ventana(jfrmReqNoFuncional.class);
        GuiSupport.escribir(GuiSupport.campo(e, "jtxtNombre"), "Destino final");
        GuiSupport.pulsar(GuiSupport.boton(e, "Aceptar"));

        // destino.toString() is evaluated after the rename, so this checks that origen's list now
        // holds the new text "Destino final" and not the old one.
        assertEquals(Arrays.asList(destino.toString()), origen.getmDestino());
        assertEquals(Arrays.asList(origen.toString()), destino.getmOrigen());
    }

    /**
     * Creates an element under [DOC] through its toolbar button and form; each pair of enlaces is
     * a picker button of the form and the text to pick in it.
     */
    private static Requisito crear(jfrmPrincipal p, String herramienta, Class<? extends JFrame> clase, String nombre,
            String... enlaces) {
        GuiSupport.seleccionar(p, "[DOC]");
        GuiSupport.herramienta(p, herramienta);
        JFrame f = GuiSupport.ventana(clase);
        GuiSupport.escribir(GuiSupport.campo(f, "jtxtNombre"), nombre);
        // enlaces is read in pairs: even index is the picker button, odd index is the element to
        // pick. For example, ("Añadir origen", rfu text) makes one pass. An odd count makes
        // enlaces[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < enlaces.length; i += 2) {
            GuiSupport.pulsar(GuiSupport.boton(f, enlaces[i]));
            jfrmRastreabilidad r = GuiSupport.ventana(jfrmRastreabilidad.class);
            elegir(GuiSupport.campo(r, "jlstElementos"), enlaces[i + 1]);
            GuiSupport.pulsar(GuiSupport.boton(r, "Aceptar"));
        }
        GuiSupport.pulsar(GuiSupport.boton(f, "Aceptar"));
        // The last element of the document's list is taken as the one just created.
        return ultimo(p);
    }

    private static Requisito ultimo(jfrmPrincipal p) {
        List<Requisito> r = p.getDocPpal().getmRequisito();
        // An empty list makes get(-1) throw IndexOutOfBoundsException.
        return r.get(r.size() - 1);
    }

    /** Selects the row of the list whose text is texto. */
    private static void elegir(JList<?> lista, String texto) {
        // The loop keeps going after a match, so with duplicate texts the last one ends up
        // selected. With no match the selection is left as it was.
        GuiSupport.enEdt(() -> {
            for (int i = 0; i < lista.getModel().getSize(); i++) {
                if (lista.getModel().getElementAt(i).toString().equals(texto)) {
                    lista.setSelectedIndex(i);
                }
            }
        });
    }

    /** The Matriz element of the resultado.xml the program wrote last. */
    private static Element matrizExportada() throws Exception {
        // resultado.xml is read from the working directory. The first <tipo> element whose text is
        // "Matriz" marks the matrix, and its parent element is returned.
        NodeList tipos = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("resultado.xml")).getElementsByTagName("tipo");
        for (int i = 0; i < tipos.getLength(); i++) {
            if (tipos.item(i).getTextContent().equals("Matriz")) {
                return (Element) tipos.item(i).getParentNode();
            }
        }
        throw new AssertionError("Sin matriz en resultado.xml");
    }

    private static List<String> textos(Element e, String etiqueta) {
        List<String> t = new ArrayList<>();
        NodeList l = e.getElementsByTagName(etiqueta);
        // getElementsByTagName searches all descendants, so texts come back in document order. For
        // example, the two nom_colum entries come back as rfu then rnf.
        for (int i = 0; i < l.getLength(); i++) {
            t.add(l.item(i).getTextContent());
        }
        return t;
    }
}
