/*
 * Smoke test of startup. GuiSupport.arrancar opens the main window, and the test checks its title,
 * its icon, each toolbar button's icon, the view's welcome text and the root tree node; cerrarTodo
 * runs after each test.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ArranqueTest {

    @AfterEach
    void cerrar() {
        GuiSupport.cerrarTodo();
    }

    @Test
    void arrancaConTituloIconosYTexto() {
        jfrmPrincipal p = GuiSupport.arrancar();
        assertEquals("HGRequisitos - Universidad de Huelva", p.getTitle());
        assertNotNull(p.getIconImage());
        // The first JToolBar anywhere in the content pane; the null argument sets no name filter.
        JToolBar barra = GuiSupport.buscar(p.getContentPane(), JToolBar.class, null);
        int botones = 0;
        for (java.awt.Component c : barra.getComponents()) {
            if (c instanceof JButton) {
                botones++;
                // A button with no icon throws NullPointerException here. The tooltip names the
                // button in the failure message.
                assertTrue(((JButton) c).getIcon().getIconWidth() > 0, ((JButton) c).getToolTipText());
            }
        }
        // Exactly 16 buttons; separators and other components in the bar are not counted.
        assertEquals(16, botones);
        assertTrue(GuiSupport.vista(p).contains("Herramienta de Gestión de Requisitos"));
        assertEquals("[DOC] Documento ER", GuiSupport.nodo(p, "[DOC]").toString());
    }
}
