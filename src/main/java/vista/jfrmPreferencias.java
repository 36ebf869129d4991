package vista;

import javax.swing.JFrame;

import modelo.DocumentoReq;

/**
 * Form for the document preferences. Its only option is jerarquia, which chooses how the view is
 * built: in tree order (XMLDocReq.xsl) or grouped by kind (XMLDocReq2.xsl).
 */
public class jfrmPreferencias extends JFrame {

    DocumentoReq auxDocPpal;
    jfrmPrincipal jfaux;

    /**
     * Creates new form jfrmPreferencias. The check box starts with the document's current value.
     */
    public jfrmPreferencias(jfrmPrincipal jf, DocumentoReq docPpal) {
        initComponents();
        jfaux = jf;
        auxDocPpal = docPpal;
        jchkJerarquia.setSelected(auxDocPpal.isJerarquia());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jchkJerarquia = new javax.swing.JCheckBox();
        jbtnAceptar = new javax.swing.JButton();
        jbtnCancelar = new javax.swing.JButton();

        // The close button does nothing, so the form closes only through Aceptar or Cancelar, and
        // both re-enable the main window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Preferencias");
        setResizable(false);

        jLabel1.setText("Presentación del documento:");

        jchkJerarquia.setText("Jerarquía");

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
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jchkJerarquia))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jchkJerarquia)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnAceptar)
                    .addComponent(jbtnCancelar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Stores the option and refreshes the document, so the view is rebuilt with the matching
     * stylesheet.
     */
    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        auxDocPpal.setJerarquia(jchkJerarquia.isSelected());
        auxDocPpal.actualizar();
        jfaux.setEnabled(true);
        dispose();
    }

    /**
     * Discards the change. The document keeps its previous option.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        jfaux.setEnabled(true);
        dispose();
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JCheckBox jchkJerarquia;
}
