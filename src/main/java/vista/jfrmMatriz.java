package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Matriz;

/**
 * Form for creating or editing a traceability matrix. Rows and columns are chosen as kind labels,
 * not as single elements; the export expands them into the elements present at that time.
 */
public class jfrmMatriz extends JFrame {

    DocumentoReq auxDocPpal;
    jfrmPrincipal jfaux;
    /**
     * In creation mode the parent of the new matrix node. In edit mode the matrix's own node,
     * whose text is replaced on accept.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position for the new node under auxinsertNode. Only the creation constructor sets it.
     */
    int auxinsertIndex;
    /**
     * True when an existing matrix is being edited, false when a new one is created.
     */
    boolean edicion;
    Matriz auxMat;

    /**
     * Creates new form jfrmMatriz
     */
    public jfrmMatriz(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        edicion = false;
    }

    /**
     * Edit mode. The name is filled and the matrix's row and column labels are selected.
     */
    jfrmMatriz(jfrmPrincipal jf, Matriz Mat, MutableTreeNode nodo, DocumentoReq docPpal) {
        initComponents();
        edicion = true;
        jfaux = jf;
        auxMat = Mat;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;
        jtxtNombre.setText(auxMat.getNombre());

        // Both lists offer the same labels in the same order, so one index serves both.
        for (int i = 0; i < jlstFilas.getModel().getSize(); i++) {
            if (auxMat.getMfila().contains(jlstFilas.getModel().getElementAt(i))) {
                jlstFilas.addSelectionInterval(i, i);
            }
            if (auxMat.getMcolumna().contains(jlstColumnas.getModel().getElementAt(i))) {
                jlstColumnas.addSelectionInterval(i, i);
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new JLabel();
        jtxtNombre = new JTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jlstFilas = new JList<>();
        jScrollPane2 = new JScrollPane();
        jlstColumnas = new JList<>();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // Only Aceptar and Cancelar close the form, and both re-enable the main window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Matriz de Rastreabilidad");
        setResizable(false);

        jLabel1.setText("Nombre:");

        jLabel2.setText("Filas:");

        jLabel3.setText("Columnas:");

        // These texts are the labels DocumentoReq.listado understands.
        jlstFilas.setModel(new AbstractListModel<String>() {
            String[] strings = { "Objetivo", "Requisito de información", "Requisito de restricción", "Requisito funcional", "Requisito no funcional", "Actor", "Imagen", "Párrafo" };
            public int getSize() { return strings.length; }
            public String getElementAt(int i) { return strings[i]; }
        });
        jlstFilas.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jScrollPane1.setViewportView(jlstFilas);

        jlstColumnas.setModel(new AbstractListModel<String>() {
            String[] strings = { "Objetivo", "Requisito de información", "Requisito de restricción", "Requisito funcional", "Requisito no funcional", "Actor", "Imagen", "Párrafo" };
            public int getSize() { return strings.length; }
            public String getElementAt(int i) { return strings[i]; }
        });
        jlstColumnas.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jScrollPane2.setViewportView(jlstColumnas);

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(ComponentPlacement.RELATED).addComponent(jtxtNombre)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel2).addComponent(jScrollPane1, -2, 205, -2)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel3).addComponent(jScrollPane2, -2, 205, -2))).addGroup(layout.createSequentialGroup().addGap(135, 135, 135).addComponent(jbtnAceptar).addPreferredGap(ComponentPlacement.RELATED).addComponent(jbtnCancelar))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel1).addComponent(jtxtNombre, -2, -1, -2)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel2).addComponent(jLabel3)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jScrollPane1, -2, 160, -2).addComponent(jScrollPane2, -2, 160, -2)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jbtnAceptar).addComponent(jbtnCancelar)).addContainerGap(-1, Short.MAX_VALUE)));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Discards all input. The matrix, the document and the tree change only in Aceptar.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnCancelarActionPerformed
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_jbtnCancelarActionPerformed

    private void jbtnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAceptarActionPerformed
        // The selected labels are kept in list order, whatever order they were clicked in.
        ArrayList<String> filas = new ArrayList<>(jlstFilas.getSelectedValuesList());
        ArrayList<String> columnas = new ArrayList<>(jlstColumnas.getSelectedValuesList());
        if (!edicion) {
            Matriz newMatriz = auxDocPpal.newMatriz(this.jtxtNombre.getText(), filas, columnas);
            // The "[MAT]" prefix makes RendererArbol show the matrix icon.
            MutableTreeNode node = new DefaultMutableTreeNode("[MAT]-" + newMatriz.getNumero_id() + " " + newMatriz.getNombre());
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
        } else {
            auxMat.setNombre(this.jtxtNombre.getText());
            auxMat.setMfila(filas);
            auxMat.setMcolumna(columnas);
            auxinsertNode.setUserObject("[MAT]-" + auxMat.getNumero_id() + " " + auxMat.getNombre());
        }
        auxDocPpal.actualizar();
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_jbtnAceptarActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JList<String> jlstColumnas;
    private JList<String> jlstFilas;
    private JTextField jtxtNombre;
    // End of variables declaration//GEN-END:variables
}
