/*
 * Builds a fixed window of two labels and one button. The constructor lays everything out once,
 * and the button is the only action: it disposes the frame.
 */
package vista;

import javax.swing.JFrame;

/**
 * About window. It shows the program's name and closes with its button. Unlike the editing
 * forms, the main window stays enabled while it is open.
 */
public class jfrmAcercaDe extends JFrame {

    /**
     * Creates new form jfrmAcercaDe
     */
    public jfrmAcercaDe() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jbtnAceptar = new javax.swing.JButton();

        // Closing from the title bar disposes the frame just as Aceptar does. Unlike the editing
        // forms, there is no main window to re-enable.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Acerca de");
        setResizable(false);

        // Derives the font from the label's current one, keeping its family and changing only the
        // style to bold and the size to 14 points.
        jLabel1.setFont(jLabel1.getFont().deriveFont(java.awt.Font.BOLD, 14f));
        jLabel1.setText("HGRequisitos - Universidad de Huelva");

        jLabel2.setText("Herramienta de Gestión de Requisitos");

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // All three components sit centred in one column with 24 pixels on each side, so the
        // window width follows the widest label.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jbtnAceptar))
                .addGap(24, 24, 24))
        );
        // Stacks the title, subtitle and button from a 20 pixel top gap, leaving 18 pixels above
        // the button and the default gap below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addGap(18, 18, 18)
                .addComponent(jbtnAceptar)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame to the layout's preferred size; since resizing is off, this stays its
        // final size.
        pack();
    }

    /**
     * Frees the window. Nothing else needs restoring, because opening this frame never disabled
     * another one.
     */
    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JButton jbtnAceptar;
}
