/*
 * Swing form that either creates a new paragraph in a requirements document or edits an existing
 * one, depending on which constructor runs; the choice is recorded in edicion. The Párrafo tab
 * holds a title and body text. The Rastreabilidad tab holds two lists of trace entries, destino
 * and origen, backed by modelo_destino and modelo_origen; the add buttons open a
 * jfrmRastreabilidad window for one of these lists and disable this frame. On Aceptar the lists
 * are written into the Parrafo, each entry is linked through DocumentoReq, and the jfrmPrincipal
 * tree gets a new or relabelled node before actualizar runs. Both Aceptar and Cancelar re-enable
 * jfaux and dispose this frame.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Parrafo;

public class jfrmParrafo extends JFrame {
    DocumentoReq auxDocPpal;
    jfrmPrincipal jfaux;
    /**
     * In create mode this is the parent tree node the new paragraph goes under; in edit mode it is
     * the paragraph's own node, and only its label is rewritten.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position passed to insertNodeInto in create mode; the editing constructor never sets
     * it.
     */
    int auxinsertIndex;
    /**
     * Paragraph being edited; it stays null in create mode, so only the edicion branch of Aceptar
     * may use it.
     */
    Parrafo auxPrf;
    /**
     * True only when the editing constructor built the frame; jbtnAceptarActionPerformed branches
     * on it.
     */
    boolean edicion;
    /**
     * Creates new form jfrmParrafo
     */
    public jfrmParrafo(jfrmPrincipal jf,DocumentoReq docPpal,MutableTreeNode insertNode, int insertIndex){
        initComponents();
		auxinsertNode=insertNode;
        auxinsertIndex=insertIndex;
        jfaux=jf;
        auxDocPpal=docPpal;
        // Fresh models replace the defaults the lists got in initComponents. The public getters
        // hand out these same objects, so anything added through them shows in the lists.
        modelo_destino = new DefaultListModel();
        modelo_origen = new DefaultListModel();
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        edicion=false;
    }
    
    /**
     * Edit-mode constructor: fills the title, body and both lists from Prf. The entries go into
     * separate list models, so adding or removing rows in the form leaves Prf's own lists
     * untouched until Aceptar.
     */
    jfrmParrafo(jfrmPrincipal jf,Parrafo Prf,MutableTreeNode nodo,DocumentoReq docPpal) {
        this.initComponents();
        edicion=true;
        jfaux=jf;
        auxPrf=Prf;
        auxDocPpal=docPpal;
        auxinsertNode=nodo;
        jtxtNombre.setText(auxPrf.getNombre());
        jtxaParrafo.setText(auxPrf.getParrafo());
        modelo_destino = new DefaultListModel();
        modelo_origen = new DefaultListModel();
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        // Entries are added in list order, so the form shows them in the order Prf stores them.
        for(int i=0;i<auxPrf.getmDestino().size();i++){
            modelo_destino.addElement(auxPrf.getmDestino().get(i));
        }
        for(int i=0;i<auxPrf.getmOrigen().size();i++){
            modelo_origen.addElement(auxPrf.getmOrigen().get(i));
        }
    }

    /**
     * This method is called from within
     * the constructor to initialize the
     * form.
     */
	@SuppressWarnings("unchecked")
    private void initComponents() {

        jTabParrafo = new JTabbedPane();
        jpanParrafo = new JPanel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaParrafo = new JTextArea();
        jtxtNombre = new JTextField();
        jLabel1 = new JLabel();
        jpanRastreabilidad = new JPanel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jScrollPane4 = new JScrollPane();
        jlstDestino = new JList<>();
        jbtnAñadirDestino = new JButton();
        jbtnEliminarDestino = new JButton();
        jScrollPane5 = new JScrollPane();
        jlstOrigen = new JList<>();
        jbtnAñadirOrigen = new JButton();
        jbtnEliminarOrigen = new JButton();
        jbtnCancelar = new JButton();
        jbtnAceptar = new JButton();

        // The window's close button does nothing, so the frame only closes through Aceptar or
        // Cancelar, the two paths that re-enable jfaux.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Párrafo");
        setResizable(false);

        jLabel2.setText("Nuevo Párrafo:");

        jtxaParrafo.setColumns(20);
        jtxaParrafo.setRows(5);
        jScrollPane1.setViewportView(jtxaParrafo);

        jLabel1.setText("Título:");

        GroupLayout jpanParrafoLayout = new GroupLayout(jpanParrafo);
        jpanParrafo.setLayout(jpanParrafoLayout);
        jpanParrafoLayout.setHorizontalGroup(
            jpanParrafoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jpanParrafoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanParrafoLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jpanParrafoLayout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(Alignment.TRAILING, jpanParrafoLayout.createSequentialGroup()
                        .addGroup(jpanParrafoLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(Alignment.TRAILING, jpanParrafoLayout.createSequentialGroup()
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jtxtNombre))
                            .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE))
                        .addContainerGap())))
        );
        jpanParrafoLayout.setVerticalGroup(
            jpanParrafoLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jpanParrafoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanParrafoLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabParrafo.addTab("Párrafo", jpanParrafo);

        jLabel7.setText("Destino:");

        jLabel8.setText("Origen:");

        // Destino allows one selected row. The origen list keeps JList's default multiple
        // selection, but its remove handler acts on only one value.
        jlstDestino.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane4.setViewportView(jlstDestino);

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

        jScrollPane5.setViewportView(jlstOrigen);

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

        GroupLayout jpanRastreabilidadLayout = new GroupLayout(jpanRastreabilidad);
        jpanRastreabilidad.setLayout(jpanRastreabilidadLayout);
        jpanRastreabilidadLayout.setHorizontalGroup(
            jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addComponent(jLabel8)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jScrollPane5, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                            .addComponent(jScrollPane4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jbtnEliminarOrigen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnAñadirOrigen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnAñadirDestino, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnEliminarDestino, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jpanRastreabilidadLayout.setVerticalGroup(
            jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel7)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirDestino)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarDestino))
                    .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel8)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirOrigen)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarOrigen)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jTabParrafo.addTab("Rastreabilidad", jpanRastreabilidad);

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        // The tab pane keeps a fixed width of 312, and the two buttons sit at the trailing side
        // with an 89-pixel gap after Cancelar.
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTabParrafo, GroupLayout.PREFERRED_SIZE, 312, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbtnCancelar)
                        .addGap(89, 89, 89))))
        );
        layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabParrafo, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jbtnCancelar)
                    .addComponent(jbtnAceptar))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Discards all input: nothing is written to the document or the tree, the main window is
     * re-enabled and this frame closes.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Commits the form. Each list entry is read back from the JList model through toString, stored
     * in the paragraph and passed to DocumentoReq for linking. actualizar then runs once for
     * either branch, before the frame closes.
     */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {
        if(!edicion){
            // DocumentoReq.newParrafo supplies the Parrafo, including the numero_id used in the
            // tree label below.
            Parrafo newParrafo=auxDocPpal.newParrafo(this.jtxtNombre.getText(), this.jtxaParrafo.getText());
            for(int i=0;i<getJlstDestino().getModel().getSize();i++){
                newParrafo.getmDestino().add(getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(newParrafo,getJlstDestino().getModel().getElementAt(i).toString());
            }
            for(int i=0;i<getJlstOrigen().getModel().getSize();i++){
                newParrafo.getmOrigen().add(getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(getJlstOrigen().getModel().getElementAt(i).toString(),newParrafo);
            }
            // Agregar el párrafo como nodo hijo del nodo elegido al documento principal
            MutableTreeNode node = new DefaultMutableTreeNode("[PRF]-"+newParrafo.getNumero_id()+" "+newParrafo.getNombre());
            // Inserting through DefaultTreeModel rather than on the node itself makes the model
            // notify the JTree, so the new row appears. insertNodeInto rejects an index outside 0
            // to the parent's child count.
            DefaultTreeModel model = (DefaultTreeModel)this.jfaux.getJtreDocumento().getModel();
            // RendererArbol is installed on the tree again each time a paragraph is created.
            this.jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            model.insertNodeInto(node,auxinsertNode,auxinsertIndex);
        }else{
            //edicion
            auxPrf.setParrafo(this.jtxaParrafo.getText());
            // Old links are undone using the lists auxPrf still holds, before those lists are
            // swapped for empty ones. Reversing the order would leave the old links in place,
            // because the cleanup would then see empty lists.
            for(int i=0;i<auxPrf.getmDestino().size();i++){
                //limpiamos la lista de orígenes del destino del párrafo
                auxDocPpal.limpiar_origenes(auxPrf.toString(), auxPrf.getmDestino().get(i));
            }
            for(int i=0;i<auxPrf.getmOrigen().size();i++){
                //limpiamos la lista de destino del origen del párrafo
                auxDocPpal.limpiar_destinos(auxPrf.getmOrigen().get(i),auxPrf.toString());
            }
            // Renaming happens after both cleanup loops, so those calls see auxPrf as it was
            // before the edit, apart from its body text.
            auxPrf.setNombre(this.jtxtNombre.getText());
            // The lists are rebuilt from the form below, so entries removed in the form drop out
            // and the remaining ones are linked again.
            auxPrf.setmDestino(new ArrayList<>());
            auxPrf.setmOrigen(new ArrayList<>());
            for(int i=0;i<getJlstDestino().getModel().getSize();i++){
                auxPrf.getmDestino().add(getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(auxPrf,getJlstDestino().getModel().getElementAt(i).toString());
            }
            for(int i=0;i<getJlstOrigen().getModel().getSize();i++){
                auxPrf.getmOrigen().add(getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(getJlstOrigen().getModel().getElementAt(i).toString(),auxPrf);
            }
            // The edited node keeps its place in the tree; only its label text is replaced, using
            // the same "[PRF]-id name" format as in create mode.
            this.auxinsertNode.setUserObject("[PRF]-"+auxPrf.getNumero_id()+" "+auxPrf.getNombre());
        }
        auxDocPpal.actualizar();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Opens a jfrmRastreabilidad in destino mode and passes this frame to it. The window is
     * centred on screen because setLocationRelativeTo gets null, and this frame is disabled while
     * it is open.
     */
    private void jbtnAñadirDestinoActionPerformed(ActionEvent evt) {
        jfrmRastreabilidad jfRastreabilidad;
        jfRastreabilidad=new jfrmRastreabilidad(auxDocPpal, this, "destino");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        this.setEnabled(false);
    }

    /**
     * Does nothing when no row is selected. removeElement drops only the first entry equal to the
     * selected value's string, so if an entry appears twice, one copy stays.
     */
    private void jbtnEliminarDestinoActionPerformed(ActionEvent evt) {
        if(!jlstDestino.isSelectionEmpty()){
            this.getModelo_destino().removeElement(getJlstDestino().getSelectedValue().toString());
        }
    }

    /**
     * Same as the destino handler, with "origen" as the mode.
     */
    private void jbtnAñadirOrigenActionPerformed(ActionEvent evt) {
        jfrmRastreabilidad jfRastreabilidad;
        jfRastreabilidad=new jfrmRastreabilidad(auxDocPpal, this, "origen");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        this.setEnabled(false);
    }

    /**
     * With several rows selected, getSelectedValue returns the one with the lowest index, so only
     * that entry is removed.
     */
    private void jbtnEliminarOrigenActionPerformed(ActionEvent evt) {
        if(!jlstOrigen.isSelectionEmpty()){
            this.getModelo_origen().removeElement(getJlstOrigen().getSelectedValue().toString());
        }
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JTabbedPane jTabParrafo;
    private JButton jbtnAceptar;
    private JButton jbtnAñadirDestino;
    private JButton jbtnAñadirOrigen;
    private JButton jbtnCancelar;
    private JButton jbtnEliminarDestino;
    private JButton jbtnEliminarOrigen;
    /**
     * Raw JList types hold whatever the models contain; Aceptar reads the entries back through
     * toString.
     */
    private JList jlstDestino;
    private JList jlstOrigen;
    private JPanel jpanParrafo;
    private JPanel jpanRastreabilidad;
    private JTextArea jtxaParrafo;
    private JTextField jtxtNombre;
    /**
     * Backing models for the two lists; either constructor sets them, and they are exposed through
     * the getters.
     */
    private DefaultListModel modelo_destino;
    private DefaultListModel modelo_origen;

    /**
     * Aceptar and the remove handlers read list contents and selection through this getter.
     */
    public JList getJlstDestino() {
        return jlstDestino;
    }

    /**
     * Replaces only the field. The component shown in the tab stays the one built in
     * initComponents, while later getter calls return the new list.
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

    public DefaultListModel getModelo_destino() {
        return modelo_destino;
    }

    /**
     * Replaces only the field; jlstDestino keeps showing the model set in the constructor unless
     * setModel is also called on it.
     */
    public void setModelo_destino(DefaultListModel modelo_destino) {
        this.modelo_destino = modelo_destino;
    }

    public DefaultListModel getModelo_origen() {
        return modelo_origen;
    }

    /**
     * As with setModelo_destino, the origen list keeps its old model.
     */
    public void setModelo_origen(DefaultListModel modelo_origen) {
        this.modelo_origen = modelo_origen;
    }

}
