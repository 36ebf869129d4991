package vista;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Drives the program's own windows the way a user does: starts it through jfrmPrincipal.main,
 * selects tree nodes, presses toolbar buttons (found by tool tip), menu items and form buttons,
 * and answers the modal message dialogs the code shows.
 */
final class GuiSupport {

    /** How many message dialogs the tests have answered so far. */
    static int contestados;

    private GuiSupport() {
    }

    /** Starts the program as main does and returns its main window. */
    static jfrmPrincipal arrancar() {
        cerrarTodo();
        enEdt(() -> jfrmPrincipal.main(new String[0]));
        return ventana(jfrmPrincipal.class);
    }

    /** Disposes every window left by a test, so the next one starts clean. */
    static void cerrarTodo() {
        enEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    static void enEdt(Runnable r) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                r.run();
            } else {
                SwingUtilities.invokeAndWait(r);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void esperar(BooleanSupplier condicion, String que) {
        long fin = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < fin) {
            final boolean[] ok = new boolean[1];
            enEdt(() -> ok[0] = condicion.getAsBoolean());
            if (ok[0]) {
                return;
            }
            dormir(50);
        }
        throw new AssertionError("No llegó: " + que);
    }

    static void dormir(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The newest showing window of the given type. */
    static <T extends Window> T ventana(Class<T> tipo) {
        final Object[] hallada = new Object[1];
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    hallada[0] = w;
                }
            }
            return hallada[0] != null;
        }, "ventana " + tipo.getSimpleName());
        return tipo.cast(hallada[0]);
    }

    static boolean abierta(Class<? extends Window> tipo) {
        final boolean[] si = new boolean[1];
        enEdt(() -> {
            for (Window w : Window.getWindows()) {
                si[0] |= tipo.isInstance(w) && w.isShowing();
            }
        });
        return si[0];
    }

    /** Reads a (private) field of a form, e.g. campo(form, "jtxtNombre"). */
    @SuppressWarnings("unchecked")
    static <T> T campo(Object objeto, String nombre) {
        try {
            Field f = objeto.getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return (T) f.get(objeto);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("Sin campo " + nombre, e);
        }
    }

    static void escribir(JTextComponent c, String texto) {
        enEdt(() -> c.setText(texto));
    }

    /**
     * Clicks the button as a user does, then answers every modal message dialog that the click
     * opens, until the event queue is quiet.
     */
    static void pulsar(AbstractButton boton) {
        SwingUtilities.invokeLater(boton::doClick);
        cerrarMensajes();
    }

    /** Answers with its first button each message dialog that is open, until none is left. */
    static void cerrarMensajes() {
        for (int vueltas = 0; vueltas < 100; vueltas++) {
            enEdt(() -> { });
            final JButton[] boton = new JButton[1];
            enEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()
                            && buscar((Container) w, JOptionPane.class, null) != null) {
                        boton[0] = buscar((Container) w, JButton.class, null);
                    }
                }
            });
            if (boton[0] == null) {
                return;
            }
            contestados++;
            SwingUtilities.invokeLater(boton[0]::doClick);
            dormir(50);
        }
    }

    /** The file chooser of the open dialog: picks the file and approves it. */
    static void elegirFichero(java.io.File fichero) {
        final JFileChooser[] fc = new JFileChooser[1];
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    fc[0] = buscar((Container) w, JFileChooser.class, null);
                }
            }
            return fc[0] != null;
        }, "selector de ficheros");
        SwingUtilities.invokeLater(() -> {
            fc[0].setSelectedFile(fichero);
            fc[0].approveSelection();
        });
        cerrarMensajes();
    }

    /** First component of the type under the container; with texto, the one whose text or tool tip is it. */
    static <T extends Component> T buscar(Container raiz, Class<T> tipo, String texto) {
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c) && (texto == null || texto.equals(textoDe(c)))) {
                return tipo.cast(c);
            }
            if (c instanceof JMenuItem && ((JMenuItem) c).getSubElements().length > 0) {
                for (javax.swing.MenuElement m : ((JMenuItem) c).getSubElements()) {
                    T t = buscar((Container) m.getComponent(), tipo, texto);
                    if (t != null) {
                        return t;
                    }
                }
            }
            if (c instanceof Container) {
                T t = buscar((Container) c, tipo, texto);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String textoDe(Component c) {
        if (c instanceof AbstractButton) {
            AbstractButton b = (AbstractButton) c;
            return b.getText() != null && !b.getText().isEmpty() ? b.getText() : b.getToolTipText();
        }
        if (c instanceof JLabel) {
            return ((JLabel) c).getText();
        }
        return null;
    }

    /** A button of a window by its text, e.g. boton(form, "Aceptar"). */
    static AbstractButton boton(Container ventana, String texto) {
        AbstractButton b = buscar(ventana, AbstractButton.class, texto);
        if (b == null) {
            throw new AssertionError("Sin botón " + texto);
        }
        return b;
    }

    /** Presses the main window's toolbar button that has this tool tip. */
    static void herramienta(jfrmPrincipal p, String tooltip) {
        pulsar(boton(p.getContentPane(), tooltip));
    }

    /** Presses Editar or Eliminar in the tree's popup. */
    static void popup(jfrmPrincipal p, String texto) {
        pulsar(buscar(p.getJtreDocumento().getComponentPopupMenu(), JMenuItem.class, texto));
    }

    /** Presses an item of the menu bar, e.g. menu(p, "Preferencias"). */
    static void menu(jfrmPrincipal p, String texto) {
        pulsar(buscar(p.getJMenuBar(), JMenuItem.class, texto));
    }

    /** The first tree node whose label starts with the text, or null. */
    static DefaultMutableTreeNode nodo(jfrmPrincipal p, String inicio) {
        final DefaultMutableTreeNode[] hallado = new DefaultMutableTreeNode[1];
        enEdt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) p.getJtreDocumento().getModel().getRoot();
            for (Enumeration<?> e = raiz.preorderEnumeration(); e.hasMoreElements() && hallado[0] == null;) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                if (n.getUserObject().toString().startsWith(inicio)) {
                    hallado[0] = n;
                }
            }
        });
        return hallado[0];
    }

    /** Selects the first node whose label starts with the text. */
    static DefaultMutableTreeNode seleccionar(jfrmPrincipal p, String inicio) {
        DefaultMutableTreeNode n = nodo(p, inicio);
        if (n == null) {
            throw new AssertionError("Sin nodo " + inicio);
        }
        enEdt(() -> p.getJtreDocumento().setSelectionPath(
                new TreePath(((DefaultTreeModel) p.getJtreDocumento().getModel()).getPathToRoot(n))));
        return n;
    }

    static void deseleccionar(jfrmPrincipal p) {
        enEdt(() -> p.getJtreDocumento().clearSelection());
    }

    /** The status label's text. */
    static String mensaje(jfrmPrincipal p) {
        JLabel l = campo(p, "jlblMensaje");
        final String[] t = new String[1];
        enEdt(() -> t[0] = l.getText());
        return t[0];
    }

    /** The text the document view shows, without its markup. */
    static String vista(jfrmPrincipal p) {
        JTextPane pane = campo(p, "jtxpDocumento");
        final String[] t = new String[1];
        enEdt(() -> {
            try {
                t[0] = pane.getDocument().getText(0, pane.getDocument().getLength());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return t[0];
    }

    /** Counts the rows that the query finds in the embedded database the program writes. */
    static int filas(String sql, Object... valores) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:derby:HGRequisitosDB");
             PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                int n = 0;
                while (rs.next()) {
                    n++;
                }
                return n;
            }
        }
    }
}
