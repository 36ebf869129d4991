/*
 * Collects a meeting's name, place, date, time, attendees and results, either to create a new
 * meeting or to overwrite an existing one. The constructor chosen sets edicion and the state that
 * Aceptar later reads. In creation mode Aceptar asks the document for a new meeting and inserts a
 * "[REU]-id name" node at auxinsertNode and auxinsertIndex. In edit mode it writes the six texts
 * back into auxReu and relabels its node. Both paths then refresh the document, enable jfaux again
 * and dispose the window.
 */
package vista;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Reunion;

/**
 * Form for creating a new meeting or editing an existing one: name, place, date, time, attendees
 * and results. The document and the tree change only in Aceptar.
 */
public class jfrmReunion extends JFrame {

    /**
     * The document model. It creates new meetings through newReunion and is refreshed with
     * actualizar after every accepted change.
     */
    DocumentoReq auxDocPpal;
    /**
     * The main window. It supplies the document tree through getJtreDocumento and is enabled again
     * whenever this form closes.
     */
    jfrmPrincipal jfaux;
    /**
     * In creation mode the parent of the new meeting node. In edit mode the meeting's own node,
     * whose label is rewritten on accept.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position for the new node under auxinsertNode. Only the creation constructor sets it.
     */
    int auxinsertIndex;
    /**
     * Set only by the constructors. It picks which branch of jbtnAceptarActionPerformed runs.
     */
    boolean edicion;
    /**
     * The meeting being edited. Only the edit constructor sets it, so in creation mode it stays
     * null and only the edicion check keeps Aceptar from using it.
     */
    Reunion auxReu;

    /**
     * Creation mode.
     */
    public jfrmReunion(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        edicion = false;
    }

    /**
     * Edit mode. nodo is the node that shows Reu.
     */
    jfrmReunion(jfrmPrincipal jf, Reunion Reu, MutableTreeNode nodo, DocumentoReq docPpal) {
        // initComponents must run first, because the text fields filled below exist only after it
        // has created them.
        initComponents();
        edicion = true;
        jfaux = jf;
        auxReu = Reu;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;
        // Every field starts with the meeting's current value, so accepting without typing writes
        // the same values back.
        jtxtNombre.setText(auxReu.getNombre());
        jtxtLugar.setText(auxReu.getLugar());
        jtxtFecha.setText(auxReu.getFecha());
        jtxtHora.setText(auxReu.getHora());
        jtxaAsistentes.setText(auxReu.getParticipantes_asistentes());
        jtxaResultados.setText(auxReu.getResultados());
    }

    /**
     * Creates the widgets, wires both buttons to their handlers and lays them out with
     * GroupLayout. The final pack sizes the window to that layout.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jtxtNombre = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jtxtLugar = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jtxtFecha = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jtxtHora = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtxaAsistentes = new javax.swing.JTextArea();
        jLabel6 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtxaResultados = new javax.swing.JTextArea();
        jbtnAceptar = new javax.swing.JButton();
        jbtnCancelar = new javax.swing.JButton();

        // Only Aceptar and Cancelar close the window, and both enable jfaux again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Reunión");
        setResizable(false);

        jLabel1.setText("Nombre:");

        jLabel2.setText("Lugar:");

        jLabel3.setText("Fecha:");

        jLabel4.setText("Hora:");

        jLabel5.setText("Asistentes:");

        // Twenty columns by four rows sets the preferred size of each text area; the scroll pane
        // around it shows longer text.
        jtxaAsistentes.setColumns(20);
        jtxaAsistentes.setRows(4);
        jScrollPane1.setViewportView(jtxaAsistentes);

        jLabel6.setText("Resultados:");

        jtxaResultados.setColumns(20);
        jtxaResultados.setRows(4);
        jScrollPane2.setViewportView(jtxaResultados);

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
        // The four labels form one column and their text fields another, each with a preferred
        // width of 246 that can grow. The two text areas span the full width, with a preferred
        // width of 300, and the buttons sit 83 pixels in from the left.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jtxtNombre, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                            .addComponent(jtxtLugar, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                            .addComponent(jtxtFecha, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                            .addComponent(jtxtHora, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)))
                    .addComponent(jLabel5)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(jLabel6)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(83, 83, 83)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar)))
                .addContainerGap())
        );
        // Each label shares a baseline with its field. The two scroll panes have a preferred
        // height of 80 and are the only rows allowed to grow vertically.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtxtNombre, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jtxtLugar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jtxtFecha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jtxtHora, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnAceptar)
                    .addComponent(jbtnCancelar))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Discards the input; nothing has been changed before Aceptar.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // The main window is enabled before this form is disposed, so it can take input again as
        // soon as the form is gone.
        jfaux.setEnabled(true);
        this.dispose();
    }

    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        if (!edicion) {
            // The six texts are stored exactly as typed, in the order the factory takes them.
            Reunion nuevaReu = auxDocPpal.newReunion(jtxtNombre.getText(), jtxtLugar.getText(), jtxtFecha.getText(),
                    jtxtHora.getText(), jtxaAsistentes.getText(), jtxaResultados.getText());

            // The number comes from the meeting newReunion has just created. Id 3 and name
            // "Kickoff" give "[REU]-3 Kickoff".
            MutableTreeNode node = new DefaultMutableTreeNode("[REU]-" + nuevaReu.getNumero_id() + " " + nuevaReu.getNombre());
            // The cast requires the tree to use a DefaultTreeModel; any other model would throw
            // ClassCastException here.
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // insertNodeInto notifies the tree's listeners, so the new node appears without a
            // reload. auxinsertIndex must lie between zero and the parent's child count, or the
            // insert throws.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
        } else {
            // Every field is overwritten, including ones the user left unchanged, because the form
            // holds no record of which fields were edited.
            auxReu.setNombre(jtxtNombre.getText());
            auxReu.setLugar(jtxtLugar.getText());
            auxReu.setFecha(jtxtFecha.getText());
            auxReu.setHora(jtxtHora.getText());
            auxReu.setParticipantes_asistentes(jtxaAsistentes.getText());
            auxReu.setResultados(jtxaResultados.getText());

            // The label is rebuilt from the name just stored, so a renamed meeting shows its new
            // name while keeping its id.
            auxinsertNode.setUserObject("[REU]-" + auxReu.getNumero_id() + " " + auxReu.getNombre());
        }

        // This runs after the model and the tree have been updated in either mode, so the
        // refreshed document reflects the accepted values.
        auxDocPpal.actualizar();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Created in initComponents. Only the edit constructor and the two button handlers read them
     * afterwards.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JTextArea jtxaAsistentes;
    private javax.swing.JTextArea jtxaResultados;
    private javax.swing.JTextField jtxtFecha;
    private javax.swing.JTextField jtxtHora;
    private javax.swing.JTextField jtxtLugar;
    private javax.swing.JTextField jtxtNombre;

}
