/*
 * Swing form that creates or edits one functional requirement of a DocumentoReq: a name and
 * description, four priority combo boxes, and two traceability lists holding destination and
 * origin names. The constructor taking an insert node and index opens the form empty, to add a new
 * requirement under that node of the main window's tree. The other constructor fills the widgets
 * from an existing requirement and turns on edit mode. The add buttons open jfrmRastreabilidad
 * with this form and a "destino" or "origen" tag, and the remove buttons drop the selected entry
 * from a list model. Aceptar writes everything back through DocumentoReq, rebuilds the links,
 * updates the tree, calls actualizar, re-enables the main window and disposes; Cancelar only
 * re-enables and disposes.
 */
package vista;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.ReqFuncional;

/**
 * One form instance serves a single requirement; the edicion flag, set once by whichever
 * constructor ran, decides which branch of the Aceptar handler runs.
 */
public class jfrmReqFuncional extends javax.swing.JFrame {
    /**
     * Document the requirement is created in or edited against; every link and cleanup call in
     * Aceptar goes through it, and it is also handed to jfrmRastreabilidad.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window that owns the tree; both closing handlers call setEnabled(true) on it, so every
     * exit path of this form has to keep doing that.
     */
    jfrmPrincipal jfaux;
    /**
     * In create mode this is the parent the new tree node is inserted under; in edit mode it is
     * the requirement's own node, whose label Aceptar rewrites.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position passed to insertNodeInto in create mode; it must lie between 0 and the
     * parent's current child count. The edit constructor never sets it, so it stays 0 and goes
     * unused.
     */
    int auxinsertIndex;
    /**
     * False after the create constructor, true after the edit constructor; no other code changes
     * it.
     */
    boolean edicion;
    /**
     * Requirement being edited; it stays null in create mode, so the create branch of Aceptar must
     * not touch it.
     */
    ReqFuncional auxRFU;
    /**
     * Creates new form jfrmReqFuncional
     */
    public jfrmReqFuncional(jfrmPrincipal jf,DocumentoReq docPpal,MutableTreeNode insertNode,int insertIndex) {
        // The widgets must exist before anything below runs, because the list models are attached
        // to jlstDestino and jlstOrigen, which initComponents creates.
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;

        jfaux = jf;
        auxDocPpal = docPpal;
        modelo_destino = new DefaultListModel();
        modelo_origen = new DefaultListModel();
        // Each JList gets its own DefaultListModel here; the remove handlers later edit these
        // models through the getters.
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        // Create mode: the name field starts empty, the description starts as "PD" and every combo
        // box shows its first entry, all as set in initComponents.
        edicion = false;
    }
    
    /**
     * Edit-mode constructor, package-private; unlike the create constructor it takes the
     * requirement's own tree node instead of a parent and index.
     */
    jfrmReqFuncional(jfrmPrincipal jf,ReqFuncional RFU,MutableTreeNode nodo,DocumentoReq docPpal){
        initComponents();
        edicion = true;
        jfaux = jf;
        auxRFU = RFU;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;
        // The form is filled from the requirement before the list models exist; the combo
        // selections below need only initComponents to have run.
        jtxtNombre.setText(auxRFU.getNombre());
        jtxaDescripcion.setText(auxRFU.getDescripcion());
        // A non-editable JComboBox leaves its selection unchanged when setSelectedItem gets a
        // value not in its list, so a stored value outside the fixed options leaves that box on
        // its first entry.
        jcboxImportancia.setSelectedItem(auxRFU.getImportancia());
        jcboxUrgencia.setSelectedItem(auxRFU.getUrgencia());
        jcboxEstadoDesarrollo.setSelectedItem(auxRFU.getEstado_desarrollo());
        jcboxEstabilidad.setSelectedItem(auxRFU.getEstabilidad());
        modelo_destino = new DefaultListModel();
        modelo_origen = new DefaultListModel();
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        // Existing destination names are copied into the list model one by one, so later add or
        // remove actions change only the model and not the requirement's own list until Aceptar
        // runs.
        for(int i=0;i<auxRFU.getmDestino().size();i++){
            modelo_destino.addElement(auxRFU.getmDestino().get(i));
        }
        // Origins are copied the same way; for an empty list the loop does nothing and the list
        // starts blank.
        for(int i=0;i<auxRFU.getmOrigen().size();i++){
            modelo_origen.addElement(auxRFU.getmOrigen().get(i));
        }
        
        
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jbtnCancelar = new javax.swing.JButton();
        jTabReqInf = new javax.swing.JTabbedPane();
        jpanGeneral = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jtxtNombre = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtxaDescripcion = new javax.swing.JTextArea();
        jpanPrioridad = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jcboxImportancia = new javax.swing.JComboBox<>();
        jcboxUrgencia = new javax.swing.JComboBox<>();
        jcboxEstadoDesarrollo = new javax.swing.JComboBox<>();
        jcboxEstabilidad = new javax.swing.JComboBox<>();
        jpanRastreabilidad = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jlstDestino = new javax.swing.JList<>();
        jbtnAñadirDestino = new javax.swing.JButton();
        jbtnEliminarDestino = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        jlstOrigen = new javax.swing.JList<>();
        jbtnAñadirOrigen = new javax.swing.JButton();
        jbtnEliminarOrigen = new javax.swing.JButton();
        jbtnAceptar = new javax.swing.JButton();

        // Closing the window from the title bar does nothing, so the main window is re-enabled
        // only through the Aceptar and Cancelar handlers.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Requisito Funcional");
        setResizable(false);

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        jLabel1.setText("Nombre:");

        jLabel2.setText("El sistema deberá...");

        jtxaDescripcion.setColumns(20);
        jtxaDescripcion.setRows(5);
        // The description area opens with "PD", and every combo box below also lists "PD" first,
        // so a new requirement keeps these values unless the user changes them.
        jtxaDescripcion.setText("PD");
        jScrollPane1.setViewportView(jtxaDescripcion);

        javax.swing.GroupLayout jpanGeneralLayout = new javax.swing.GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                    .addComponent(jSeparator1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtNombre, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE))
                    .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.LEADING))
                .addContainerGap())
        );
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtxtNombre, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabReqInf.addTab("General", jpanGeneral);

        jLabel9.setText("Importancia");

        jLabel10.setText("Urgencia");

        jLabel11.setText("Estado desarrollo");

        jLabel12.setText("Estabilidad");

        // Each combo offers a fixed set of strings, and Aceptar stores the selected string as is
        // through String.valueOf, so the stored values are always one of these entries.
        jcboxImportancia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "esencial", "importante", "quedaría bien" }));

        jcboxUrgencia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "inmediatamente", "pronto", "se puede demorar" }));

        jcboxEstadoDesarrollo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "en construcción", "pendiente de verificación", "pendiente de validación", "validado" }));

        jcboxEstabilidad.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "alta", "media", "baja" }));
        jcboxEstabilidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcboxEstabilidadActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jpanPrioridadLayout = new javax.swing.GroupLayout(jpanPrioridad);
        jpanPrioridad.setLayout(jpanPrioridadLayout);
        jpanPrioridadLayout.setHorizontalGroup(
            jpanPrioridadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanPrioridadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jcboxEstabilidad, javax.swing.GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                    .addComponent(jcboxImportancia, javax.swing.GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                    .addComponent(jLabel9, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel12, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel11, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jcboxUrgencia, javax.swing.GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                    .addComponent(jcboxEstadoDesarrollo, javax.swing.GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpanPrioridadLayout.setVerticalGroup(
            jpanPrioridadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel9)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxImportancia, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(22, 22, 22)
                .addComponent(jLabel10)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxUrgencia, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(25, 25, 25)
                .addComponent(jLabel11)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxEstadoDesarrollo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(21, 21, 21)
                .addComponent(jLabel12)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxEstabilidad, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(39, Short.MAX_VALUE))
        );

        jTabReqInf.addTab("Prioridad", jpanPrioridad);

        jLabel3.setText("Destino:");

        jLabel4.setText("Origen:");

        // The destination list allows one selection at a time. The origin list keeps JList's
        // default multi-selection, where getSelectedValue returns the lowest selected index, so
        // its remove button still drops one entry per click.
        jlstDestino.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jlstDestino);

        jbtnAñadirDestino.setText("Añadir destino");
        jbtnAñadirDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAñadirDestinoActionPerformed(evt);
            }
        });

        jbtnEliminarDestino.setText("Eliminar destino");
        jbtnEliminarDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnEliminarDestinoActionPerformed(evt);
            }
        });

        // jlstOrigen has no explicit selection mode, unlike jlstDestino above.
        jScrollPane3.setViewportView(jlstOrigen);

        jbtnAñadirOrigen.setText("Añadir origen");
        jbtnAñadirOrigen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAñadirOrigenActionPerformed(evt);
            }
        });

        jbtnEliminarOrigen.setText("Eliminar origen");
        jbtnEliminarOrigen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnEliminarOrigenActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jpanRastreabilidadLayout = new javax.swing.GroupLayout(jpanRastreabilidad);
        jpanRastreabilidad.setLayout(jpanRastreabilidadLayout);
        jpanRastreabilidadLayout.setHorizontalGroup(
            jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                            .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jbtnEliminarOrigen, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnAñadirOrigen, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnAñadirDestino, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnEliminarDestino, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jpanRastreabilidadLayout.setVerticalGroup(
            jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirDestino)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarDestino))
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirOrigen)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarOrigen)))
                .addContainerGap(37, Short.MAX_VALUE))
        );

        jTabReqInf.addTab("Rastreabilidad", jpanRastreabilidad);

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        // Content pane layout: tabs on top, with Aceptar and Cancelar on a right-aligned row that
        // keeps an 88-pixel gap after Cancelar.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTabReqInf)
                        .addContainerGap())
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnCancelar)
                        .addGap(88, 88, 88)))
                )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabReqInf, javax.swing.GroupLayout.PREFERRED_SIZE, 306, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnCancelar)
                    .addComponent(jbtnAceptar))
                .addContainerGap())
        );

        // pack sizes the window from the preferred sizes above; with resizing disabled, that size
        // stays fixed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jcboxEstabilidadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jcboxEstabilidadActionPerformed
    }//GEN-LAST:event_jcboxEstabilidadActionPerformed

    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnAceptarActionPerformed
        // Create branch: builds a new requirement through the document and adds a tree node for
        // it. The edit branch below updates auxRFU in place.
        if(!edicion){ //NUEVO
            // The six values are passed in the order name, description, importance, urgency,
            // development state, stability; each combo always has a selection here, so
            // String.valueOf gets a real entry.
            ReqFuncional newRFun = auxDocPpal.newRFun(jtxtNombre.getText(),jtxaDescripcion.getText(),String.valueOf(jcboxImportancia.getSelectedItem()),String.valueOf(jcboxUrgencia.getSelectedItem()),String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()),String.valueOf(jcboxEstabilidad.getSelectedItem()));
            
            //ENLAZAR DESTINOS
            for(int i=0;i<getJlstDestino().getModel().getSize();i++){
                // Each listed name goes into the requirement's own destination list and is also
                // linked in the document, so both sides hold the same set of names.
                newRFun.getmDestino().add(getJlstDestino().getModel().getElementAt(i).toString());
                // Destination links take the requirement first and the name second.
                auxDocPpal.enlace_rastrea_destino(newRFun,getJlstDestino().getModel().getElementAt(i).toString());
            }
            
            //ENLAZAR ORIGENES
            for(int i=0;i<getJlstOrigen().getModel().getSize();i++){
                newRFun.getmOrigen().add(getJlstOrigen().getModel().getElementAt(i).toString());
                // Origin links reverse that order, taking the name first and the requirement
                // second; swapping the arguments would link in the wrong direction.
                auxDocPpal.enlace_rastrea_origen(getJlstOrigen().getModel().getElementAt(i).toString(),newRFun);
            }
            
            
            //AÑADIR AL ARBOL...
            MutableTreeNode node = new DefaultMutableTreeNode("[RFU]-"+newRFun.getNumero_id()+" "+newRFun.getNombre());
            DefaultTreeModel model = (DefaultTreeModel)jfaux.getJtreDocumento().getModel();
            // A fresh RendererArbol is installed on the tree each time a requirement is inserted.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // insertNodeInto both inserts the node and notifies the model's listeners, so the
            // visible tree updates; an index past the parent's child count would make the insert
            // throw.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
            // Only the create branch shows a confirmation message.
            mostrarmensaje("Insertado el Requisito "+newRFun.getNombre()+" correctamente.");
        }else{ //EDICION
            // The non-name fields are overwritten first; the name is changed only after the old
            // links are cleared.
            auxRFU.setDescripcion(jtxaDescripcion.getText());
            auxRFU.setImportancia(String.valueOf(jcboxImportancia.getSelectedItem()));
            auxRFU.setUrgencia(String.valueOf(jcboxUrgencia.getSelectedItem()));
            auxRFU.setEstado_desarrollo(String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()));
            auxRFU.setEstabilidad(String.valueOf(jcboxEstabilidad.getSelectedItem()));

                        
            // Old links are cleared by walking the requirement's current lists, which still hold
            // the pre-edit names because they are replaced only below; the cleanup calls also
            // receive auxRFU.toString() taken before the new name is set.
            for(int i = 0; i < auxRFU.getmDestino().size(); i++){
                auxDocPpal.limpiar_origenes(auxRFU.toString(),auxRFU.getmDestino().get(i));
            }
            
            // Each previous origin is cleared with the origin name first and the requirement
            // string second, the mirror of the destination cleanup above.
            for(int i = 0; i < auxRFU.getmOrigen().size(); i++){
                auxDocPpal.limpiar_destinos(auxRFU.getmOrigen().get(i),auxRFU.toString());
            }
            
            // The new name is set only after both cleanup loops have run.
            auxRFU.setNombre(jtxtNombre.getText());
            // Fresh empty lists replace the old ones, so links removed in the form vanish and the
            // loops below rebuild both lists from the form's list models, exactly as in create
            // mode.
            auxRFU.setmDestino(new ArrayList<>());
            auxRFU.setmOrigen(new ArrayList<>());
            
            //ENLAZAR DESTINOS
            for(int i=0;i<getJlstDestino().getModel().getSize();i++){
                // Same linking steps as the create branch, with the edited requirement in place of
                // the new one.
                auxRFU.getmDestino().add(getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(auxRFU,getJlstDestino().getModel().getElementAt(i).toString());
            }
            
            //ENLAZAR ORIGENES
            for(int i=0;i<getJlstOrigen().getModel().getSize();i++){
                auxRFU.getmOrigen().add(getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(getJlstOrigen().getModel().getElementAt(i).toString(),auxRFU);
            }
            
            // The existing node's label is rewritten with the same "[RFU]-id name" format; no node
            // is inserted or moved in edit mode.
            auxinsertNode.setUserObject("[RFU]-"+auxRFU.getNumero_id()+" "+auxRFU.getNombre());
        }
        // Runs for both branches, after all links are in place.
        auxDocPpal.actualizar();
        
        // The main window is re-enabled before this form is disposed, the same steps as in
        // Cancelar.
        jfaux.setEnabled(true);
        dispose();
        
        
    }//GEN-LAST:event_jbtnAceptarActionPerformed

    /**
     * Discards all edits: nothing is written to the requirement, the document or the tree, and the
     * list models die with the form.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnCancelarActionPerformed
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_jbtnCancelarActionPerformed

    private void jbtnAñadirDestinoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnAñadirDestinoActionPerformed
        // The traceability window receives the document, this form and a "destino" tag; the origin
        // button passes "origen" instead.
        jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal, this,"destino");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        // This form disables itself while the picker is open; its own handlers contain no call
        // that re-enables it.
        this.setEnabled(false);
    }//GEN-LAST:event_jbtnAñadirDestinoActionPerformed

    private void jbtnEliminarDestinoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnEliminarDestinoActionPerformed
        // Without a selection the click does nothing, which avoids calling toString on a null
        // selected value.
        if(!jlstDestino.isSelectionEmpty()){
            // removeElement deletes the first model entry equal to the selected value's string, so
            // if the same name is listed twice, the first copy goes.
            getModelo_destino().removeElement(getJlstDestino().getSelectedValue().toString());
        }
    }//GEN-LAST:event_jbtnEliminarDestinoActionPerformed

    private void jbtnAñadirOrigenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnAñadirOrigenActionPerformed
        jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal, this,"origen");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        this.setEnabled(false);
    }//GEN-LAST:event_jbtnAñadirOrigenActionPerformed

    private void jbtnEliminarOrigenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnEliminarOrigenActionPerformed
        // Same guard as the destination remove; with several origins selected, only the
        // lowest-index one is removed per click.
        if(!jlstOrigen.isSelectionEmpty()){
            // The entry is removed from the model held in the field, which is the model the
            // constructor installed on jlstOrigen.
            getModelo_origen().removeElement(getJlstOrigen().getSelectedValue().toString());
        }
    }//GEN-LAST:event_jbtnEliminarOrigenActionPerformed

    private void mostrarmensaje(String mensaje) {
        // The dialog is modal, so the form is disposed only after the user dismisses it.
        JOptionPane.showMessageDialog(this, mensaje, "Información", JOptionPane.INFORMATION_MESSAGE);
    }
    
    
    /**
     * Public so other classes, such as the traceability picker given this form, can reach the list
     * models.
     */
    public DefaultListModel getModelo_destino() {
        return modelo_destino;
    }

    /**
     * Only the field changes; jlstDestino keeps the model set in the constructor, while Aceptar
     * reads from the JList's model and the remove button uses this field.
     */
    public void setModelo_destino(DefaultListModel modelo_destino) {
        this.modelo_destino = modelo_destino;
    }

    public DefaultListModel getModelo_origen() {
        return modelo_origen;
    }

    public void setModelo_origen(DefaultListModel modelo_origen) {
        this.modelo_origen = modelo_origen;
    }
    
    /**
     * Aceptar reads names through this getter's model, which goes through the JList rather than
     * through the modelo_destino field.
     */
    public javax.swing.JList getJlstDestino() {
        return jlstDestino;
    }

    public void setJlstDestino(javax.swing.JList jlstDestino) {
        this.jlstDestino = jlstDestino;
    }

    public javax.swing.JList getJlstOrigen() {
        return jlstOrigen;
    }

    public void setJlstOrigen(javax.swing.JList jlstOrigen) {
        this.jlstOrigen = jlstOrigen;
    }
    
    /**
     * Raw DefaultListModel types; each entry's toString is what gets stored and linked in Aceptar.
     */
    private DefaultListModel modelo_destino;
    private DefaultListModel modelo_origen;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTabbedPane jTabReqInf;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnAñadirDestino;
    private javax.swing.JButton jbtnAñadirOrigen;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JButton jbtnEliminarDestino;
    private javax.swing.JButton jbtnEliminarOrigen;
    /**
     * The combo boxes are declared raw here, though created with the diamond operator; only
     * getSelectedItem and setSelectedItem are used on them.
     */
    private javax.swing.JComboBox jcboxEstabilidad;
    private javax.swing.JComboBox jcboxEstadoDesarrollo;
    private javax.swing.JComboBox jcboxImportancia;
    private javax.swing.JComboBox jcboxUrgencia;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSeparator jSeparator1;
    /**
     * Declared as JList of Object, so the handlers turn each element into a name with toString.
     */
    private javax.swing.JList<Object> jlstDestino;
    private javax.swing.JList<Object> jlstOrigen;
    private javax.swing.JPanel jpanGeneral;
    private javax.swing.JPanel jpanPrioridad;
    private javax.swing.JPanel jpanRastreabilidad;
    private javax.swing.JTextArea jtxaDescripcion;
    private javax.swing.JTextField jtxtNombre;
    // End of variables declaration//GEN-END:variables
}
