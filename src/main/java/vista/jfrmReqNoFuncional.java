/*
 * A Swing window creates a new non-functional requirement in a DocumentoReq or edits an existing
 * one, and keeps the main window's document tree in step. The constructor that is used sets the
 * mode: the public one prepares an insertion under a given tree node and index, and the
 * package-private one loads an existing requirement and its tree node for editing. The destination
 * and origin lists are held only in this window's list models until Aceptar. Aceptar writes the
 * form into the document, rebuilds the trace links, updates the tree, calls actualizar, re-enables
 * the main window and closes this one; Cancelar only re-enables and closes.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.ReqNoFuncional;

public class jfrmReqNoFuncional extends JFrame {

    /**
     * Document that builds new requirements, holds the trace links between requirements and is
     * refreshed by actualizar after every accepted change in either mode.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window: both Aceptar and Cancelar re-enable it before this window is disposed, and in
     * insertion mode its document tree receives the new node.
     */
    jfrmPrincipal jfaux;
    
    
    /**
     * In insertion mode this is the parent the new node is inserted under. In edit mode it is the
     * requirement's own node, whose label Aceptar rewrites.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Set only by the insertion constructor and passed to insertNodeInto as the child position. In
     * edit mode it stays 0 and is never read.
     */
    int auxinsertIndex;
    //Diferencia entre Insercion y edicion
    boolean edicion;
    
    /**
     * Requirement being edited. It is null in insertion mode and read only when edicion is true.
     */
    ReqNoFuncional auxRNF;
    
    /**
     * Model shown by jlstDestino, holding the destination names as entered in this window. Aceptar
     * reads the list through the JList's model rather than through this field.
     */
    private DefaultListModel modelo_destino;
    private DefaultListModel modelo_origen;
    
    
    // <editor-fold defaultstate="collapsed" desc=" Constructores ">
    public jfrmReqNoFuncional(jfrmPrincipal jf,DocumentoReq docPpal,MutableTreeNode insertNode,int insertIndex) {
        // The components must exist before the list models are attached at the setModel calls
        // below, so initComponents runs first.
        initComponents();
        auxinsertNode=insertNode;
        auxinsertIndex=insertIndex;
        
        jfaux=jf;
        auxDocPpal=docPpal;
        
        // Fresh, empty models mean a new requirement starts with no destinations or origins.
        this.modelo_destino=new DefaultListModel();
        this.modelo_origen=new DefaultListModel();
        
        
        this.jlstDestino.setModel(modelo_destino);
        this.jlstOrigen.setModel(modelo_origen);
        
        // False sends Aceptar down the branch that creates a requirement and inserts a tree node.
        edicion=false;
    }
    
    /**
     * Edit-mode constructor, callable only from the vista package. It copies the requirement's
     * values into the form. Until Aceptar, the requirement is changed by nothing except what its
     * getters expose.
     */
    jfrmReqNoFuncional(jfrmPrincipal jf,ReqNoFuncional RNF,MutableTreeNode nodo,DocumentoReq docPpal) {
        initComponents();
        
        //Inicializar la bandera de edicion
        edicion=true;
        
        this.jfaux=jf;
        this.auxRNF=RNF;
        this.auxDocPpal=docPpal;
        this.auxinsertNode=nodo;
        
        // Overwrites the "PD" text that initComponents put in the fields.
        this.jtxtNombre.setText(auxRNF.getNombre());
        this.jtxaDescripcion.setText(auxRNF.getDescripcion());
        // The combo boxes are not editable, so JComboBox.setSelectedItem changes the selection
        // only when the stored value equals one of the listed strings. Otherwise the combo stays
        // on its first item, "PD".
        this.jcboxImportancia.setSelectedItem(auxRNF.getImportancia());
        this.jcboxUrgencia.setSelectedItem(auxRNF.getUrgencia());
        this.jcboxEstadoDesarrollo.setSelectedItem(auxRNF.getEstado_desarrollo());
        this.jcboxEstabilidad.setSelectedItem(auxRNF.getEstabilidad());

        // New models are filled from the requirement's lists, so removing a row in the window
        // leaves the requirement's own lists untouched until Aceptar replaces them.
        modelo_destino=new DefaultListModel();
        modelo_origen=new DefaultListModel();
        
        this.jlstDestino.setModel(modelo_destino);
        this.jlstOrigen.setModel(modelo_origen);
        
        // Copies each destination in its stored order. For example, a requirement with
        // destinations [A, B] shows A then B.
        for (int i=0;i<auxRNF.getmDestino().size();i++){
        modelo_destino.addElement(auxRNF.getmDestino().get(i));
        }
        
        for (int i=0;i<auxRNF.getmOrigen().size();i++){
        modelo_origen.addElement(auxRNF.getmOrigen().get(i));
        }
        

        
    }
    
    // </editor-fold>
    
    private void initComponents() {

        // Creates every component before any text, listener or layout is applied to it.
        jbtnAceptar = new JButton();
        jTabReqInf = new JTabbedPane();
        jpanGeneral = new JPanel();
        jLabel1 = new JLabel();
        jtxtNombre = new JTextField();
        jSeparator1 = new JSeparator();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaDescripcion = new JTextArea();
        jpanPrioridad = new JPanel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jcboxImportancia = new JComboBox<>();
        jcboxUrgencia = new JComboBox<>();
        jcboxEstadoDesarrollo = new JComboBox<>();
        jcboxEstabilidad = new JComboBox<>();
        jpanRastreabilidad = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jlstDestino = new JList<>();
        jbtnAñadirDestino = new JButton();
        jbtnEliminarDestino = new JButton();
        jScrollPane3 = new JScrollPane();
        jlstOrigen = new JList<>();
        jbtnAñadirOrigen = new JButton();
        jbtnEliminarOrigen = new JButton();
        jbtnCancelar = new JButton();

        // The window's close button does nothing, so Aceptar and Cancelar are the only ways out.
        // Both re-enable the main window, which a plain close would leave disabled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Requisito No Funcional");
        setResizable(false);

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jLabel1.setText("Nombre:");

        jLabel2.setText("El sistema deberá...");

        jtxaDescripcion.setColumns(20);
        jtxaDescripcion.setRows(5);
        // "PD" is the starting description for a new requirement. The edit constructor replaces
        // it.
        jtxaDescripcion.setText("PD");
        jScrollPane1.setViewportView(jtxaDescripcion);

        // The General tab holds the name row, a separator, the prompt label and the description
        // area, which grows with the panel.
        GroupLayout jpanGeneralLayout = new GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                	.addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                	.addComponent(jSeparator1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                	.addGroup(GroupLayout.Alignment.LEADING, jpanGeneralLayout.createSequentialGroup()
                		.addComponent(jLabel1)
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addComponent(jtxtNombre, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE))
                	.addComponent(jLabel2, GroupLayout.Alignment.LEADING))
                .addContainerGap())
        );
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                	.addComponent(jLabel1)
                	.addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabReqInf.addTab("General", jpanGeneral);

        jLabel9.setText("Importancia");

        jLabel10.setText("Urgencia");

        jLabel11.setText("Estado desarrollo");

        jLabel12.setText("Estabilidad");

        // Each priority combo lists "PD" first, and that first item is what a new requirement gets
        // unless the user picks another value.
        jcboxImportancia.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "esencial", "importante", "quedaría bien" }));

        jcboxUrgencia.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "inmediatamente", "pronto", "se puede demorar" }));

        jcboxEstadoDesarrollo.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "en construcción", "pendiente de verificación", "pendiente de validación", "validado" }));

        jcboxEstabilidad.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "alta", "media", "baja" }));
        // Wired to a handler whose body is empty, so choosing a stability value has no effect
        // until Aceptar reads it.
        jcboxEstabilidad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jcboxEstabilidadActionPerformed(evt);
            }
        });

        // The Prioridad tab stacks four label and combo pairs vertically, each combo stretching to
        // the panel width.
        GroupLayout jpanPrioridadLayout = new GroupLayout(jpanPrioridad);
        jpanPrioridad.setLayout(jpanPrioridadLayout);
        jpanPrioridadLayout.setHorizontalGroup(
            jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                	.addComponent(jcboxEstabilidad, GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                	.addComponent(jcboxImportancia, GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                	.addComponent(jLabel9, GroupLayout.Alignment.LEADING)
                	.addComponent(jLabel10, GroupLayout.Alignment.LEADING)
                	.addComponent(jLabel12, GroupLayout.Alignment.LEADING)
                	.addComponent(jLabel11, GroupLayout.Alignment.LEADING)
                	.addComponent(jcboxUrgencia, GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                	.addComponent(jcboxEstadoDesarrollo, GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpanPrioridadLayout.setVerticalGroup(
            jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxImportancia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(22, 22, 22)
                .addComponent(jLabel10)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxUrgencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(25, 25, 25)
                .addComponent(jLabel11)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxEstadoDesarrollo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(21, 21, 21)
                .addComponent(jLabel12)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxEstabilidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(39, Short.MAX_VALUE))
        );

        jTabReqInf.addTab("Prioridad", jpanPrioridad);

        jLabel3.setText("Destino:");

        jLabel4.setText("Origen:");

        // Single selection means Eliminar destino always deals with exactly one selected row.
        jlstDestino.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jlstDestino);

        jbtnAñadirDestino.setText("Añadir destino");
        jbtnAñadirDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAñadirDestinoActionPerformed(evt);
            }
        });

        jbtnEliminarDestino.setText("Eliminar destino");
        jbtnEliminarDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnEliminarDestinoActionPerformed(evt);
            }
        });

        // The origin list keeps JList's default multiple-interval selection. With several rows
        // selected, Eliminar origen removes only the value returned by getSelectedValue, the first
        // one.
        jScrollPane3.setViewportView(jlstOrigen);

        jbtnAñadirOrigen.setText("Añadir origen");
        jbtnAñadirOrigen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAñadirOrigenActionPerformed(evt);
            }
        });

        jbtnEliminarOrigen.setText("Eliminar origen");
        jbtnEliminarOrigen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnEliminarOrigenActionPerformed(evt);
            }
        });

        // The Rastreabilidad tab places each list next to its Añadir and Eliminar buttons,
        // destination above origin.
        GroupLayout jpanRastreabilidadLayout = new GroupLayout(jpanRastreabilidad);
        jpanRastreabilidad.setLayout(jpanRastreabilidadLayout);
        jpanRastreabilidadLayout.setHorizontalGroup(
            jpanRastreabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addComponent(jLabel3)
                	.addComponent(jLabel4)
                	.addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                		.addGroup(jpanRastreabilidadLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                			.addComponent(jScrollPane3, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                			.addComponent(jScrollPane2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE))
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addGroup(jpanRastreabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                			.addComponent(jbtnEliminarOrigen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                			.addComponent(jbtnAñadirOrigen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                			.addComponent(jbtnAñadirDestino, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                			.addComponent(jbtnEliminarDestino, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jpanRastreabilidadLayout.setVerticalGroup(
            jpanRastreabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                		.addComponent(jbtnAñadirDestino)
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addComponent(jbtnEliminarDestino))
                	.addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                	.addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                		.addComponent(jbtnAñadirOrigen)
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addComponent(jbtnEliminarOrigen)))
                .addContainerGap(37, Short.MAX_VALUE))
        );

        jTabReqInf.addTab("Rastreabilidad", jpanRastreabilidad);

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        // The content pane holds the tab pane at a fixed height of 306 with the Aceptar and
        // Cancelar buttons below it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addGroup(layout.createSequentialGroup()
                		.addComponent(jTabReqInf)
                		.addContainerGap())
                	.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                		.addGap(0, 0, Short.MAX_VALUE)
                		.addComponent(jbtnAceptar)
                		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                		.addComponent(jbtnCancelar)
                		.addGap(88, 88, 88))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabReqInf, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                	.addComponent(jbtnAceptar)
                	.addComponent(jbtnCancelar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the frame to the preferred layout. With setResizable(false) earlier, that
        // size is then fixed.
        pack();
    }

    
    /**
     * Writes the form into the document in the mode chosen by the constructor, then, in both
     * modes, calls actualizar, re-enables the main window and disposes this window.
     */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAceptarActionPerformed
        
        if(!edicion){
            // Each combo value is turned into text with String.valueOf, so the requirement stores
            // the selected label itself, for example "esencial" or "PD".
            ReqNoFuncional newRNoFun=auxDocPpal.newRNoFun(jtxtNombre.getText(),jtxaDescripcion.getText(), String.valueOf(jcboxImportancia.getSelectedItem()),String.valueOf(jcboxUrgencia.getSelectedItem()), String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()),String.valueOf(jcboxEstabilidad.getSelectedItem()));
            
            // For each destination row, the name is added to the requirement's own list and the
            // document is asked to link the requirement to it. Requirement first, name second.
            for(int i=0;i<this.getJlstDestino().getModel().getSize();i++){
                newRNoFun.getmDestino().add(this.getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(newRNoFun, this.getJlstDestino().getModel().getElementAt(i).toString());
                
            }
            
            // Same for origins, but enlace_rastrea_origen takes the name first and the requirement
            // second.
            for(int i=0;i<this.getJlstOrigen().getModel().getSize();i++){
                newRNoFun.getmOrigen().add(this.getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(this.getJlstOrigen().getModel().getElementAt(i).toString(), newRNoFun);
                
            }
            
//EDICION DEL ARBOL
        MutableTreeNode node=new DefaultMutableTreeNode("[RNF]-"+newRNoFun.getNumero_id()+" "+newRNoFun.getNombre());
        DefaultTreeModel model=(DefaultTreeModel)jfaux.getJtreDocumento().getModel();
        
        //Aplicar Render
        jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
        
        // Inserting through DefaultTreeModel fires the model's insertion event, so the displayed
        // tree shows the new node at auxinsertIndex under auxinsertNode.
        model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
        // The confirmation dialog is modal, so the window is disposed only after the user closes
        // it.
        mostrarmensaje("Insertado el Requisito "+newRNoFun.getNombre()+" correctamente.");
    
        }else{
            // Edit branch. Description and priority values are written first, but the name is set
            // only after the old links are cleared below.
            auxRNF.setDescripcion(jtxaDescripcion.getText());
            auxRNF.setImportancia(String.valueOf(this.jcboxImportancia.getSelectedItem()));
            auxRNF.setUrgencia(String.valueOf(this.jcboxUrgencia.getSelectedItem()));
            auxRNF.setEstado_desarrollo(String.valueOf(this.jcboxEstadoDesarrollo.getSelectedItem()));
            auxRNF.setEstabilidad(String.valueOf(this.jcboxEstabilidad.getSelectedItem()));
            
            //Borramos los origenes y destinos de los objetos que pasaban por
            //el requisito no funcional que se esta editando.
            for(int i=0;i< auxRNF.getmDestino().size();i++){
                   auxDocPpal.limpiar_origenes(auxRNF.toString(),auxRNF.getmDestino().get(i));
            }
            // For each old origin, limpiar_destinos is given that origin and the requirement's
            // toString, mirroring the loop above with the argument order reversed.
            for(int i=0;i<auxRNF.getmOrigen().size();i++){
                   auxDocPpal.limpiar_destinos(auxRNF.getmOrigen().get(i),auxRNF.toString());
            }
            
            // Renaming happens only after both cleanup loops, so they see the requirement's
            // toString as it was before this edit.
            auxRNF.setNombre(jtxtNombre.getText());
            //Creo de nuevo las listas de destinos y origenes
            auxRNF.setmDestino(new ArrayList<>());
            auxRNF.setmOrigen(new ArrayList<>());
            //Ahora actualizo los destinos y origenes del requisito no funcional
            for(int i=0;i<this.getJlstDestino().getModel().getSize();i++){
                auxRNF.getmDestino().add(this.getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(auxRNF, this.getJlstDestino().getModel().getElementAt(i).toString());
                
            }
            for(int i=0;i<this.getJlstOrigen().getModel().getSize();i++){
                auxRNF.getmOrigen().add(this.getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(this.getJlstOrigen().getModel().getElementAt(i).toString(), auxRNF);
                
            }
            
            // The existing node's label is rebuilt in the same "[RNF]-id name" form, so a renamed
            // requirement shows its new name. The number comes from getNumero_id and is not
            // touched by this edit.
            auxinsertNode.setUserObject("[RNF]-" + auxRNF.getNumero_id() + " " + auxRNF.getNombre());
            
        }
        // Runs after either branch, so the document is refreshed whether the requirement was
        // created or edited.
        auxDocPpal.actualizar();
        // The main window is re-enabled before this window is disposed, since nothing else here
        // gives it back its input.
        jfaux.setEnabled(true);
        this.dispose();
    }//GEN-LAST:event_jbtnAceptarActionPerformed

    /**
     * Shows a modal information dialog owned by this window, titled "Información".
     */
    private void mostrarmensaje(String mensaje){
        JOptionPane.showMessageDialog(this, mensaje,"Información",JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Discards the form. List removals and additions made in this window touched only its own
     * models, so the document and the edited requirement keep their state.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnCancelarActionPerformed
        this.jfaux.setEnabled(true);
        this.dispose();
    }//GEN-LAST:event_jbtnCancelarActionPerformed

    /**
     * Empty handler for the stability combo. Its value matters only when Aceptar reads it.
     */
    private void jcboxEstabilidadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jcboxEstabilidadActionPerformed
        // TODO add your handling code here:
    }//GEN-LAST:event_jcboxEstabilidadActionPerformed

    /**
     * Opens a jfrmRastreabilidad window given the document, this window and the mode text
     * "destino", then disables this window. Nothing in this class re-enables it afterwards.
     */
    private void jbtnAñadirDestinoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAñadirDestinoActionPerformed
        jfrmRastreabilidad jfRastreabilidad=new jfrmRastreabilidad(this.auxDocPpal,this,"destino");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        this.setEnabled(false);        
    }//GEN-LAST:event_jbtnAñadirDestinoActionPerformed

    /**
     * Does nothing without a selection. removeElement drops the first element equal to the
     * selected text, so with duplicate names the first matching row goes, not necessarily the
     * selected one.
     */
    private void jbtnEliminarDestinoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnEliminarDestinoActionPerformed
        if(!this.jlstDestino.isSelectionEmpty()){            
            this.getModelo_destino().removeElement(this.getJlstDestino().getSelectedValue().toString());
        }
        
    }//GEN-LAST:event_jbtnEliminarDestinoActionPerformed
   
    /**
     * Same as Añadir destino, but passes "origen" as the mode text.
     */
    private void jbtnAñadirOrigenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAñadirOrigenActionPerformed
        jfrmRastreabilidad jfRastreabilidad=new jfrmRastreabilidad(this.auxDocPpal,this,"origen");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        this.setEnabled(false);
    }//GEN-LAST:event_jbtnAñadirOrigenActionPerformed

    /**
     * Does nothing without a selection. Only the first selected value is removed, and it is
     * matched by equality like the destination case.
     */
    private void jbtnEliminarOrigenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnEliminarOrigenActionPerformed
          if(!this.jlstOrigen.isSelectionEmpty()){
            this.getModelo_origen().removeElement(this.getJlstOrigen().getSelectedValue().toString());
        }
    }//GEN-LAST:event_jbtnEliminarOrigenActionPerformed


    /**
     * Public accessors expose this window's list models and lists to other classes that are given
     * a reference to the window.
     */
    public DefaultListModel getModelo_destino() {
        return modelo_destino;
    }

    /**
     * Replaces only the field. The JList keeps showing the model it already has, and Aceptar reads
     * the JList's model, so a model set here is neither displayed nor saved.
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
     * Aceptar reads the destination rows through this getter. Setting another JList with
     * setJlstDestino changes what is saved but not what is shown on screen.
     */
    public JList getJlstDestino() {
        return jlstDestino;
    }

    public void setJlstDestino(JList jlstDestino) {
        this.jlstDestino = jlstDestino;
    }

    /**
     * Aceptar reads the origin rows through this getter, so a JList set with setJlstOrigen decides
     * what is saved.
     */
    public JList getJlstOrigen() {
        return jlstOrigen;
    }

    public void setJlstOrigen(JList jlstOrigen) {
        this.jlstOrigen = jlstOrigen;
    }


    /**
     * Components created in initComponents. All of them are private, except the two lists, which
     * the getters above expose.
     */
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSeparator jSeparator1;
    private JTabbedPane jTabReqInf;
    private JButton jbtnAceptar;
    private JButton jbtnAñadirDestino;
    private JButton jbtnAñadirOrigen;
    private JButton jbtnCancelar;
    private JButton jbtnEliminarDestino;
    private JButton jbtnEliminarOrigen;
    /**
     * The combos are raw JComboBox fields, so the selected items come back as Object, and Aceptar
     * converts them with String.valueOf.
     */
    private JComboBox jcboxEstabilidad;
    private JComboBox jcboxEstadoDesarrollo;
    private JComboBox jcboxImportancia;
    private JComboBox jcboxUrgencia;
    /**
     * Raw JList fields. Both are given their DefaultListModel in every constructor after
     * initComponents.
     */
    private JList jlstDestino;
    private JList jlstOrigen;
    private JPanel jpanGeneral;
    private JPanel jpanPrioridad;
    private JPanel jpanRastreabilidad;
    private JTextArea jtxaDescripcion;
    private JTextField jtxtNombre;
    // End of variables declaration//GEN-END:variables
}
