/*
 * Lets the user fill in a use case across three tabs and, on Aceptar, writes it back. A new use
 * case is created by asking the DocumentoReq for it; an existing one is changed by setting its
 * fields. The constructor chosen fixes the mode through edicion: the insertion constructor leaves
 * auxCU null, while the edit constructor loads every widget from the object, and Aceptar branches
 * on the same flag. Both buttons re-enable the jfrmPrincipal passed in and dispose the form. Only
 * Aceptar also changes the main window's tree and calls actualizar on the document.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.CasodeUso;
import modelo.DocumentoReq;

/**
 * Form for creating or editing one use case (CasodeUso) of a DocumentoReq. It has a General tab,
 * a Condiciones tab and a Prioridad tab, plus a matching node in the main window's tree.
 */
public class jfrmCasodeUso extends JFrame {

    /**
     * Receives each new use case through nuevoCU, and its actualizar runs after every accepted
     * change in either mode.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window whose tree gets the new or renamed node and which is re-enabled when this form
     * closes.
     */
    jfrmPrincipal jfaux;
    /**
     * In insertion mode this is the parent of the new node. In edit mode it is the use case's own
     * node.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Set only by the insertion constructor; in edit mode it stays 0 and is never read.
     */
    int auxinsertIndex;
    /**
     * Fixed by the constructor and never changed afterwards, so one form instance always runs the
     * same Aceptar branch.
     */
    boolean edicion;
    /**
     * Set only in edit mode; null while inserting.
     */
    CasodeUso auxCU;

    /**
     * Insertion mode. insertNode is the parent that will receive the new tree node and insertIndex
     * is its position among that parent's children.
     */
    public jfrmCasodeUso(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        // Building the widgets first leaves their defaults ("PD" texts, "0" frequency, first combo
        // options) in place, and a new use case saves them unless the user edits them.
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        edicion = false;
    }

    /**
     * Edit mode. nodo is the tree node of this use case, and its label is rewritten on accept.
     */
    jfrmCasodeUso(jfrmPrincipal jf, CasodeUso CU, MutableTreeNode nodo, DocumentoReq docPpal) {
        // Must run before the setText and setSelected calls below, since the widgets they touch
        // are only created here.
        initComponents();
        edicion = true;
        jfaux = jf;
        auxCU = CU;
        auxDocPpal = docPpal;
        // auxinsertIndex is left unset because edit mode never inserts a node.
        auxinsertNode = nodo;

        // JTextField.setText with null leaves the field empty.
        jtxtNombre.setText(auxCU.getNombre());
        jchkAbstracto.setSelected(auxCU.getEsAbstracto());
        jtxaEventoActivacion.setText(auxCU.getEventoActivacion());
        // Shown as decimal text and parsed back with Integer.parseInt on Aceptar.
        jtxtFrecuencia.setText(String.valueOf(auxCU.getFrecuencia()));
        jtxtUnidadFrecuencia.setText(auxCU.getUnidadFrecuencia());
        jtxaPrecondicion.setText(auxCU.getPrecondicion());
        jtxaPostcondicion.setText(auxCU.getPostcondicion());
        // The combo boxes are not editable, so a stored value that is not one of their options
        // leaves "PD" selected.
        jcboxImportancia.setSelectedItem(auxCU.getImportancia());
        jcboxUrgencia.setSelectedItem(auxCU.getUrgencia());
        jcboxEstadoDesarrollo.setSelectedItem(auxCU.getEstadodeDesarrollo());
        jcboxEstabilidad.setSelectedItem(auxCU.getEstabilidad());
    }

    /**
     * Builds the widgets and the layout, then packs the frame.
     */
    private void initComponents() {

        // Every widget is created first, then configured, and only then placed in the layouts,
        // which expect existing components.
        jTabCasodeUso = new JTabbedPane();
        jpanGeneral = new JPanel();
        jLabel1 = new JLabel();
        jtxtNombre = new JTextField();
        jchkAbstracto = new JCheckBox();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaEventoActivacion = new JTextArea();
        jLabel3 = new JLabel();
        jtxtFrecuencia = new JTextField();
        jLabel4 = new JLabel();
        jtxtUnidadFrecuencia = new JTextField();
        jpanCondiciones = new JPanel();
        jLabel5 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jtxaPrecondicion = new JTextArea();
        jLabel6 = new JLabel();
        jScrollPane3 = new JScrollPane();
        jtxaPostcondicion = new JTextArea();
        jpanPrioridad = new JPanel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jcboxImportancia = new JComboBox<>();
        jcboxUrgencia = new JComboBox<>();
        jcboxEstadoDesarrollo = new JComboBox<>();
        jcboxEstabilidad = new JComboBox<>();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // The window's close button does nothing, so Aceptar and Cancelar are the only ways out.
        // Both re-enable jfaux before disposing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Caso de Uso");
        // With resizing off, the size set by pack at the end is final.
        setResizable(false);

        jLabel1.setText("Nombre:");

        jchkAbstracto.setText("Abstracto");

        jLabel2.setText("Evento de activación:");

        jtxaEventoActivacion.setColumns(20);
        jtxaEventoActivacion.setRows(5);
        // Aceptar saves whatever text is in the area, so an untouched field stores "PD".
        jtxaEventoActivacion.setText("PD");
        jScrollPane1.setViewportView(jtxaEventoActivacion);

        jLabel3.setText("Frecuencia:");

        // The default "0" lets Integer.parseInt succeed if the user never edits the field. Empty
        // or non-numeric text makes parseInt throw NumberFormatException on Aceptar.
        jtxtFrecuencia.setText("0");

        jLabel4.setText("Unidad:");

        // The General tab stacks the name row, the Abstracto check box, the activation event area
        // and the frequency row.
        GroupLayout jpanGeneralLayout = new GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        // Each row starts at the left container gap. The event area and the name field stretch
        // with the panel, the frequency field stays 50 pixels wide, and the unit field takes the
        // rest of its row.
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtNombre, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE))
                    .addComponent(jchkAbstracto)
                    .addComponent(jLabel2)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtFrecuencia, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtUnidadFrecuencia, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The name label and field share a baseline. The event area takes 140 pixels by default
        // and absorbs any extra height, and the frequency label, field, unit label and unit field
        // share one baseline.
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jchkAbstracto)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jtxtFrecuencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jtxtUnidadFrecuencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Added first, so it is the tab selected when the form opens.
        jTabCasodeUso.addTab("General", jpanGeneral);

        jLabel5.setText("Precondición:");

        jtxaPrecondicion.setColumns(20);
        jtxaPrecondicion.setRows(5);
        // As with the activation event, an untouched condition is saved as the literal text "PD".
        jtxaPrecondicion.setText("PD");
        jScrollPane2.setViewportView(jtxaPrecondicion);

        jLabel6.setText("Postcondición:");

        jtxaPostcondicion.setColumns(20);
        jtxaPostcondicion.setRows(5);
        jtxaPostcondicion.setText("PD");
        jScrollPane3.setViewportView(jtxaPostcondicion);

        // The Condiciones tab holds the precondition and postcondition areas, each under its
        // label.
        GroupLayout jpanCondicionesLayout = new GroupLayout(jpanCondiciones);
        jpanCondiciones.setLayout(jpanCondicionesLayout);
        // Both areas share the same width, with 288 pixels by default, and grow with the panel.
        jpanCondicionesLayout.setHorizontalGroup(
            jpanCondicionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanCondicionesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanCondicionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6))
                .addContainerGap())
        );
        // Each area gets 95 pixels by default and both can grow, so extra height is shared between
        // them.
        jpanCondicionesLayout.setVerticalGroup(
            jpanCondicionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanCondicionesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Second tab, between General and Prioridad.
        jTabCasodeUso.addTab("Condiciones", jpanCondiciones);

        jLabel9.setText("Importancia");

        jLabel10.setText("Urgencia");

        jLabel11.setText("Estado desarrollo");

        jLabel12.setText("Estabilidad");

        // The first option "PD" is selected by default. A new use case stores it as its value
        // unless the user picks another option.
        jcboxImportancia.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "esencial", "importante", "quedaría bien" }));

        // The edit constructor's setSelectedItem only finds a stored value that matches one of
        // these strings exactly, with the same accents and case.
        jcboxUrgencia.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "inmediatamente", "pronto", "se puede demorar" }));

        // This list is the only one of the four with five options: PD plus four development
        // states.
        jcboxEstadoDesarrollo.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "en construcción", "pendiente de verificación", "pendiente de validación", "validado" }));

        jcboxEstabilidad.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "alta", "media", "baja" }));

        // The Prioridad tab lists four label and combo pairs, one under another.
        GroupLayout jpanPrioridadLayout = new GroupLayout(jpanPrioridad);
        jpanPrioridad.setLayout(jpanPrioridadLayout);
        // The combos are all 288 pixels wide by default and stretch; the labels stay at their
        // natural width on the left edge.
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
        // Fixed gaps of 22, 25 and 21 pixels separate the pairs, and the leftover height goes
        // under the last combo.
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

        // Last of the three tabs.
        jTabCasodeUso.addTab("Prioridad", jpanPrioridad);

        jbtnAceptar.setText("Aceptar");
        // Aceptar goes through jbtnAceptarActionPerformed, which branches on edicion.
        jbtnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        // Cancelar goes through jbtnCancelarActionPerformed, which only restores the main window
        // and closes.
        jbtnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        // The content pane holds the tab pane above and the two buttons below it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // A flexible gap pushes the buttons to the right, and the fixed 88 pixel gap then keeps
        // them that far in from the tab pane's right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTabCasodeUso)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnCancelar)
                        .addGap(88, 88, 88))))
        );
        // The tab pane keeps a fixed height of 306 pixels, and the buttons share a baseline under
        // it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabCasodeUso, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnAceptar)
                    .addComponent(jbtnCancelar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame from the layout's preferred sizes; the edit constructor then fills the
        // already sized widgets.
        pack();
    }

    /**
     * Saves the form into the document, updates the tree, brings back the main window and closes
     * this form.
     */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {
        // The insertion branch creates the use case and adds a tree node; the edit branch changes
        // auxCU and relabels its existing node.
        if (!edicion) {
            // nuevoCU adds the use case to the document and stores it in table CDU.
            CasodeUso newCU = auxDocPpal.nuevoCU(jtxtNombre.getText(),
                    jchkAbstracto.isSelected(),
                    jtxaEventoActivacion.getText(),
                    Integer.parseInt(jtxtFrecuencia.getText()),
                    jtxtUnidadFrecuencia.getText(),
                    jtxaPrecondicion.getText(),
                    jtxaPostcondicion.getText(),
                    String.valueOf(jcboxImportancia.getSelectedItem()),
                    String.valueOf(jcboxUrgencia.getSelectedItem()),
                    String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()),
                    String.valueOf(jcboxEstabilidad.getSelectedItem()));

            // The "[CDU]" prefix makes RendererArbol show the use case icon. Id 3 and name
            // "Login" give "[CDU]-3 Login".
            MutableTreeNode node = new DefaultMutableTreeNode("[CDU]-" + newCU.getNumero_id() + " " + newCU.getNombre());
            // insertNodeInto on the DefaultTreeModel fires an insertion event, so the tree shows
            // the new node without a reload.
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // This sets a fresh RendererArbol on every insertion, replacing whatever renderer the
            // tree had.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // The node goes in as child auxinsertIndex of auxinsertNode. With a
            // DefaultMutableTreeNode parent, an index outside 0 to its current child count throws.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
            // The dialog is modal, so the form is disposed only after the user closes the message.
            mostrarmensaje("Insertado el Caso de Uso " + newCU.getNombre() + " correctamente.");
        } else {
            // Only the object in memory changes; the stored CDU row keeps its first values. The
            // frequency goes first, so one that is not a number stops the edit before anything
            // changes.
            auxCU.setFrecuencia(Integer.parseInt(jtxtFrecuencia.getText()));
            auxCU.setNombre(jtxtNombre.getText());
            auxCU.setEsAbstracto(jchkAbstracto.isSelected());
            auxCU.setEventoActivacion(jtxaEventoActivacion.getText());
            auxCU.setUnidadFrecuencia(jtxtUnidadFrecuencia.getText());
            auxCU.setPrecondicion(jtxaPrecondicion.getText());
            auxCU.setPostcondicion(jtxaPostcondicion.getText());
            auxCU.setImportancia(String.valueOf(jcboxImportancia.getSelectedItem()));
            auxCU.setUrgencia(String.valueOf(jcboxUrgencia.getSelectedItem()));
            auxCU.setEstadodeDesarrollo(String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()));
            auxCU.setEstabilidad(String.valueOf(jcboxEstabilidad.getSelectedItem()));

            // The same label format as on insertion keeps the [CDU] icon and shows the new name.
            auxinsertNode.setUserObject("[CDU]-" + auxCU.getNumero_id() + " " + auxCU.getNombre());
        }
        // Runs in both modes, after the document or the object has changed and before control
        // returns to the main window.
        auxDocPpal.actualizar();
        // Re-enables the main window before this form goes away; Cancelar does the same.
        jfaux.setEnabled(true);
        // Once disposed, this instance is not used again; each new insertion or edit builds a new
        // form.
        this.dispose();
    }

    /**
     * Shows a modal information dialog over this form. Only the insertion branch uses it.
     */
    private void mostrarmensaje(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje, "Información", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Discards all changes. In edit mode auxCU is changed only on Aceptar.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        // Same closing steps as Aceptar, but without actualizar or any change to the tree.
        jfaux.setEnabled(true);
        this.dispose();
    }

    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JTabbedPane jTabCasodeUso;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    /**
     * Raw JComboBox types make getSelectedItem return Object, hence the String.valueOf calls
     * wherever a choice is read.
     */
    private JComboBox jcboxEstabilidad;
    private JComboBox jcboxEstadoDesarrollo;
    private JComboBox jcboxImportancia;
    private JComboBox jcboxUrgencia;
    private JCheckBox jchkAbstracto;
    private JPanel jpanCondiciones;
    private JPanel jpanGeneral;
    private JPanel jpanPrioridad;
    private JTextArea jtxaEventoActivacion;
    private JTextArea jtxaPostcondicion;
    private JTextArea jtxaPrecondicion;
    /**
     * Accepts any typed text; its content is checked only when Integer.parseInt reads it on
     * Aceptar.
     */
    private JTextField jtxtFrecuencia;
    private JTextField jtxtNombre;
    private JTextField jtxtUnidadFrecuencia;
}
