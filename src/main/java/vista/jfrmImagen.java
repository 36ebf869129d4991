/*
 * Shows a window for creating a new image entry in a requirements document, or for editing an
 * existing one, together with its destination and origin traceability links. The two constructors
 * choose the mode: one keeps a tree parent and an index for the insertion, and the other keeps the
 * image and its tree node and preloads the name, the path and both link lists. The link lists are
 * filled through a separate jfrmRastreabilidad window and emptied with the remove buttons. Aceptar
 * writes everything to DocumentoReq, updates the main window's tree, calls actualizar, re-enables
 * the main window and disposes this one. Cancelar only does the last two steps.
 */
package vista;

import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Imagen;

public class jfrmImagen extends javax.swing.JFrame {

    /**
     * Document that creates the new image and records every origin and destination link written on
     * Aceptar.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window: it supplies the document tree, and it is re-enabled on both exit paths.
     */
    jfrmPrincipal jfaux;
    /**
     * In creation mode this is the parent that receives the new node; in edit mode it is the
     * image's own node, whose label is rewritten.
     */
    MutableTreeNode auxinsertNode; 
    /**
     * Child position passed to insertNodeInto; only the creation constructor sets it, and the edit
     * branch never reads it.
     */
    int auxinsertIndex; 
    /**
     * Selects the branch in jbtnAceptarActionPerformed: false creates a new image, true updates
     * auxImg.
     */
    boolean edicion;
    /**
     * Image being edited; it stays null in creation mode, where it is never read.
     */
    Imagen auxImg;
 
    /**
     * Backing models for the destination and origin lists, reachable from outside through the
     * public getters below.
     */
    private DefaultListModel modelo_destino;
    private DefaultListModel modelo_origen;

    /**
     * Creation mode. The models are built and attached after initComponents, because the JList
     * fields exist only once that call has run.
     */
    public jfrmImagen(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        initComponents();//Construye la ventana
        auxinsertNode = insertNode; 
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        modelo_destino = new DefaultListModel();
        modelo_origen = new DefaultListModel();
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);

        edicion = false;
    }

    /**
     * Edit mode, package-private. The image's lists are copied into fresh models, so adding or
     * removing entries in the window leaves the image untouched until Aceptar.
     */
    jfrmImagen(jfrmPrincipal jf, Imagen img, MutableTreeNode nodo, DocumentoReq docPpal) {
        initComponents();//Construye la ventana
        edicion = true;
        jfaux = jf;
        auxImg = img;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;
        jtxtNombre.setText(auxImg.getNombre());
        jtxtRuta.setText(auxImg.getRuta());

        modelo_destino = new DefaultListModel();
        modelo_origen = new DefaultListModel();
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        
        // Each string is copied one at a time; for example, an image with destinations "R1" and
        // "R2" starts with a two-row destination list in that order.
        for (int i = 0; i < auxImg.getmDestino().size(); i++) {
            modelo_destino.addElement(auxImg.getmDestino().get(i));
         
        }
        for (int i = 0; i < auxImg.getmOrigen().size(); i++) {
            modelo_origen.addElement(auxImg.getmOrigen().get(i));
           
        }
    }

  
    /**
     * Builds the widgets and two tabs: "Añadir Imagen" holds the name and path, and
     * "Rastreabilidad" holds both link lists with their buttons. Every button is wired to one
     * handler below.
     */
    private void initComponents() {

        jbtnAceptar = new javax.swing.JButton();
        jbtnCancelar = new javax.swing.JButton();
        jpanImagen = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jtxtNombre = new javax.swing.JTextField();
        jbtnRuta = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jtxtRuta = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        jpanRastreabilidad = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jScrollPane4 = new javax.swing.JScrollPane();
        jlstDestino = new javax.swing.JList<>();
        jbtnAñadirDestino = new javax.swing.JButton();
        jbtnEliminarDestino = new javax.swing.JButton();
        jScrollPane5 = new javax.swing.JScrollPane();
        jlstOrigen = new javax.swing.JList<>();
        jbtnAñadirOrigen = new javax.swing.JButton();
        jbtnEliminarOrigen = new javax.swing.JButton();

        // The title-bar close does nothing, so only Aceptar or Cancelar can close the window, and
        // both of them re-enable the main window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Imagen");
        setResizable(false);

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

        jLabel2.setText("Ruta de la imagen:");

        jbtnRuta.setText("...");
        jbtnRuta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnRutaActionPerformed(evt);
            }
        });

        jLabel1.setText("Nombre:");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jtxtRuta, javax.swing.GroupLayout.PREFERRED_SIZE, 247, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnRuta, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtNombre, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jSeparator1))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtxtNombre, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(36, 36, 36)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtRuta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtnRuta))
                .addContainerGap(118, Short.MAX_VALUE))
        );

        jpanImagen.addTab("Añadir Imagen", jPanel1);

        jLabel7.setText("Destino:");

        jLabel8.setText("Origen:");

        // Only the destination list is limited to single selection. The origin list keeps the
        // default mode, and its remove button deletes only the first selected value.
        jlstDestino.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane4.setViewportView(jlstDestino);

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

        jScrollPane5.setViewportView(jlstOrigen);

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
                    .addComponent(jLabel7)
                    .addComponent(jLabel8)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jScrollPane5, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                            .addComponent(jScrollPane4, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE))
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
                .addComponent(jLabel7)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirDestino)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarDestino))
                    .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel8)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane5, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirOrigen)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarOrigen)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jpanImagen.addTab("Rastreabilidad", jpanRastreabilidad);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(92, 92, 92)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnCancelar)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jpanImagen)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jpanImagen)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnAceptar)
                    .addComponent(jbtnCancelar))
                .addContainerGap())
        );

        // Sizes the frame to the layout's preferred sizes; since setResizable(false) is called
        // earlier, that size stays fixed.
        pack();
    }

    private void jbtnRutaActionPerformed(java.awt.event.ActionEvent evt) {                                         
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivo jpg", "jpg"); //Creamos el nombre del filtro con la extensión                
        final JFileChooser fileChooser = new JFileChooser(); //Creamos el objeto FileChooser                
        fileChooser.addChoosableFileFilter(filter); //Añadimos el filtro al FileChooser                
        fileChooser.setFileFilter(filter); //Establecemos el filtro por defecto               
        fileChooser.setDialogTitle("Elegir Imagen");//Establecemos el titulo del FileChooser                

        // A relative path resolved against the process working directory, used as the chooser's
        // starting folder.
        File ruta = new File("Ruta de destino");
        fileChooser.setCurrentDirectory(ruta);

        // With a null parent the dialog is placed independently of this frame, and the call blocks
        // until the user closes it.
        int result = fileChooser.showOpenDialog(null);//Abrimos el dialogo                

        // On cancel or error, the text field keeps its previous value.
        if (result == JFileChooser.APPROVE_OPTION) {
           // Si pulsamos Aceptar
            File file = fileChooser.getSelectedFile();//Obtenemos el archivo elegido

            jtxtRuta.setText("file:///" + file); //Mostramos la ruta del archivo en el campo de texto
            
        }               
        
    }

    /**
     * Discards all edits: in edit mode the models were copies, so auxImg and the document are
     * unchanged, and actualizar is not called.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {                                           
     
        jfaux.setEnabled(true);
        this.dispose();
    }
   
    /**
     * Reads the link lists through getJlstDestino().getModel() and getJlstOrigen().getModel(), so
     * it uses whatever model the JList currently shows. It always finishes with actualizar, then
     * re-enables the main window and disposes this one.
     */
    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//CASOS: NUEVO (añadir todo), EDICION (editar algo o añadir)..........

        //NUEVO (añadir imagen, enlazar con origenes y destinos nuevos, mostrar en arbol con el nodo insertNodo
        if (!edicion) {
            // The document builds the image from the two text fields; the returned object supplies
            // the numero_id used in the tree label below.
            Imagen newImg = auxDocPpal.newImg(jtxtNombre.getText(), jtxtRuta.getText());

            // Obtenemos requisitos (origen, destino) de la lstDestino
            for (int i = 0; i < getJlstDestino().getModel().getSize(); i++) {
                newImg.getmDestino().add(getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(newImg, getJlstDestino().getModel().getElementAt(i).toString());
            }
            //Añadir origenes + destinos de los requisitos origen
            for (int i = 0; i < getJlstOrigen().getModel().getSize(); i++) {
                // Same double recording for origins, but enlace_rastrea_origen takes the origin
                // key first and the image second.
                newImg.getmOrigen().add(getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(getJlstOrigen().getModel().getElementAt(i).toString(), newImg);

            }
            // The label format is "[IMG]-<id> <name>"; for example, id 3 named "Logo" gives
            // "[IMG]-3 Logo". The edit branch rebuilds the same format, so the two must change
            // together.
            MutableTreeNode node = new DefaultMutableTreeNode("[IMG]-" + newImg.getNumero_id() + " " + newImg.getNombre());
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // The renderer is installed on the main tree again on every creation.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // insertNodeInto notifies the tree model's listeners so the node appears. The index
            // must lie between 0 and the parent's child count, or the insert throws.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
        } else {
            // The clearing calls below use auxImg.toString() as the key, so the name is set only
            // after them.
            auxImg.setRuta(jtxtRuta.getText());

            //Limpiar en origenes el requisito_ppal
            for (int i = 0; i < auxImg.getmDestino().size(); i++) {
                // Old links are removed first, using the old lists and the old name. Each old
                // destination requirement loses this image from its origins.
                auxDocPpal.limpiar_origenes(auxImg.toString(), auxImg.getmDestino().get(i));
            }
            //Limpiar destinos
            for (int i = 0; i < auxImg.getmOrigen().size(); i++) {
                // Each old origin requirement loses this image from its destinations; this must
                // run before setmOrigen replaces the list.
                auxDocPpal.limpiar_destinos( auxImg.getmOrigen().get(i), auxImg.toString());
            }

            // The name is set before relinking, so the enlace calls below work with the new name.
            auxImg.setNombre(jtxtNombre.getText());
            // Fresh empty lists are then refilled from the window's models. Entries removed in the
            // window are dropped, and entries that remain are linked again.
            auxImg.setmDestino(new ArrayList<>());
            auxImg.setmOrigen(new ArrayList<>());

            // The destination links are rebuilt exactly as in the creation branch.
            for (int i = 0; i < getJlstDestino().getModel().getSize(); i++) {
                auxImg.getmDestino().add(getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(auxImg, getJlstDestino().getModel().getElementAt(i).toString());

            }

            // The origin links are rebuilt, again with the origin key first.
            for (int i = 0; i < getJlstOrigen().getModel().getSize(); i++) {
                auxImg.getmOrigen().add(getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(getJlstOrigen().getModel().getElementAt(i).toString(), auxImg);
            }
            // Only the node's user object changes; the tree model fires no event for it.
            auxinsertNode.setUserObject("[IMG]-" + auxImg.getNumero_id() + " " + auxImg.getNombre());

        }
        // Runs in both modes, after every link has been written.
        auxDocPpal.actualizar();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Opens the link chooser in "destino" mode, passing this frame, and disables this frame while
     * the chooser is open.
     */
    private void jbtnAñadirDestinoActionPerformed(java.awt.event.ActionEvent evt) {
        jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal, this, "destino");
        jfRastreabilidad.setLocationRelativeTo(null);

        jfRastreabilidad.setVisible(true);
        setEnabled(false);
    }

    private void jbtnEliminarDestinoActionPerformed(java.awt.event.ActionEvent evt) {
        // Does nothing without a selection. removeElement deletes only the first equal entry, so a
        // duplicated requirement needs one click for each copy.
        if (!jlstDestino.isSelectionEmpty()) {
            getModelo_destino().removeElement(getJlstDestino().getSelectedValue().toString());
        }
    }

    /**
     * Same as the destination button, but in "origen" mode.
     */
    private void jbtnAñadirOrigenActionPerformed(java.awt.event.ActionEvent evt) {
        jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal, this, "origen");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        setEnabled(false);
    }

    private void jbtnEliminarOrigenActionPerformed(java.awt.event.ActionEvent evt) {
        // Removes the first selected origin by value; with several rows selected, the others stay.
        if (!jlstOrigen.isSelectionEmpty()) {
            getModelo_origen().removeElement(getJlstOrigen().getSelectedValue().toString());
        }
    }

  
    // Variables declaration - do not modify
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnAñadirDestino;
    private javax.swing.JButton jbtnAñadirOrigen;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JButton jbtnEliminarDestino;
    private javax.swing.JButton jbtnEliminarOrigen;
    private javax.swing.JButton jbtnRuta;
    /**
     * Raw JList; Aceptar turns each element into text with toString.
     */
    private javax.swing.JList jlstDestino;
    private javax.swing.JList jlstOrigen;
    private javax.swing.JTabbedPane jpanImagen;
    private javax.swing.JPanel jpanRastreabilidad;
    private javax.swing.JTextField jtxtNombre;
    private javax.swing.JTextField jtxtRuta;
    // End of variables declaration                   

    public JList getJlstDestino() {
        return jlstDestino;
    }

    /**
     * Replaces only the field; the scroll pane keeps showing the list that initComponents built.
     */
    public void setJlstDestino(JList jlstDestino) {
        this.jlstDestino = jlstDestino;
    }

    public JList getJlstOrigen() {
        return jlstOrigen;
    }

    public void setJlstOrigen(JList jlstOrigen) {
        this.jlstOrigen = jlstOrigen;
    }
    
    /**
     * Rows added to this model appear in the destination list and are saved on Aceptar, as long as
     * it is still the list's model.
     */
    public DefaultListModel getModelo_destino() {
        return modelo_destino;
    }

    /**
     * Swaps only the field, not the list's model: the remove button would then act on this model,
     * while Aceptar keeps reading the model the list displays.
     */
    public void setModelo_destino(DefaultListModel modelo_destino) {
        this.modelo_destino = modelo_destino;
    }

    public DefaultListModel getModelo_origen() {
        return modelo_origen;
    }

    /**
     * Same caveat as setModelo_destino, for the origin list.
     */
    public void setModelo_origen(DefaultListModel modelo_origen) {
        this.modelo_origen = modelo_origen;
    }

   
}
