/*
 * Collects a section name and applies it in one of two modes, chosen by the constructor. In
 * creation mode it asks the DocumentoReq for a new Seccion and inserts a labelled node into the
 * main window's tree model at the stored parent and index. In edit mode it renames the held
 * Seccion and rewrites the label of its node. Both modes then refresh the document, enable the
 * main window again and dispose the form.
 */
package vista;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Seccion;

/**
 * Form for creating a new section or renaming an existing one. The document and the tree change
 * only in Aceptar.
 */
public class jfrmSeccion extends JFrame {

    /**
     * Document that creates new sections and whose view is refreshed after every accept, in either
     * mode.
     */
    DocumentoReq auxDocPpal;
    jfrmPrincipal jfaux;
    /**
     * In creation mode the parent of the new section node. In edit mode the section's own node,
     * whose label is rewritten on accept.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position under auxinsertNode for the new node; only the creation constructor sets it,
     * so it stays 0 in edit mode.
     */
    int auxinsertIndex;
    /**
     * Selects the branch taken in jbtnAceptarActionPerformed.
     */
    boolean edicion;
    /**
     * Only the edit constructor sets it; in creation mode it stays null and is never read.
     */
    Seccion auxSec;

    /**
     * Creation mode.
     */
    public jfrmSeccion(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        edicion = false;
    }

    /**
     * Edit mode. nodo is the node that shows Sec.
     */
    jfrmSeccion(jfrmPrincipal jf, Seccion Sec, MutableTreeNode nodo, DocumentoReq docPpal) {
        initComponents();
        edicion = true;
        jfaux = jf;
        auxSec = Sec;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;
        // Prefills the current name, so accepting without typing keeps the name unchanged.
        jtxtNombre.setText(auxSec.getNombre());
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jtxtNombre = new javax.swing.JTextField();
        jbtnAceptar = new javax.swing.JButton();
        jbtnCancelar = new javax.swing.JButton();

        // Only Aceptar and Cancelar close the window, and both enable jfaux again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Sección");
        setResizable(false);

        jLabel1.setText("Nombre:");

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Label and text field share the first row; the two buttons sit on a second row, indented
        // 83 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtNombre, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(83, 83, 83)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtxtNombre, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnAceptar)
                    .addComponent(jbtnCancelar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the non-resizable window from the layout, with the text field at its preferred
        // width of 246.
        pack();
    }

    /**
     * Discards the input; nothing has been changed before Aceptar.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        jfaux.setEnabled(true);
        this.dispose();
    }

    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        if (!edicion) {
            // The text goes to newSeccion exactly as typed, including an empty string; the id used
            // for the label comes back on the returned section.
            Seccion nuevaSec = auxDocPpal.newSeccion(jtxtNombre.getText());

            // Id 2 and name "Introducción" give "[SEC]-2 Introducción".
            MutableTreeNode node = new DefaultMutableTreeNode("[SEC]-" + nuevaSec.getNumero_id() + " " + nuevaSec.getNombre());
            // The cast requires the tree to use a DefaultTreeModel; insertNodeInto fires the model
            // event that makes the tree show the new node.
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // auxinsertIndex must lie between 0 and the parent's current child count, or the
            // insert fails and the steps after it in this method do not run.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
        } else {
            auxSec.setNombre(jtxtNombre.getText());

            // Uses the same label pattern as creation so the "[SEC]-id" prefix is kept; id 2
            // renamed to "Alcance" gives "[SEC]-2 Alcance".
            auxinsertNode.setUserObject("[SEC]-" + auxSec.getNumero_id() + " " + auxSec.getNombre());
        }

        // The view is rebuilt from the tree, so this runs after the node has been added or
        // relabelled.
        auxDocPpal.actualizar();
        // Runs only after the document and tree changes above, so the main window comes back
        // already up to date.
        jfaux.setEnabled(true);
        this.dispose();
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JTextField jtxtNombre;

}
