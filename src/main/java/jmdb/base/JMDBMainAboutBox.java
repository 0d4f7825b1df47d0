package jmdb.base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * JMDBMainAboutBox is the about dialog of JMDB
 * 
 */
public class JMDBMainAboutBox extends JDialog {
    private JLabel appName = null;
    private JPanel buttonPane = null;
    private JLabel copyright = null;
    /**
     * One listener instance serves both the OK button and the URL label. It is created by the
     * field initializer, which runs before any constructor body calls initialize(), so
     * initConnections always finds it set.
     */
    EventHandler eventHandler = new EventHandler();
    private JLabel iconLabel = null;
    private JPanel jDialogContentPane = null;
    private JButton okButton = null;
    private JLabel spacer = null;
    private JPanel textPane = null;
    private JLabel userName = null;
    private JLabel version = null;
    private JLabel memory = null;
    private JLabel spacer2 = null;
    private JLabel system = null;
    /**
     * Static and shared by all instances. The memory label takes its figures from it once, when
     * that label is created, and initialize() asks it for a garbage collection afterwards.
     */
    static Runtime runtime = Runtime.getRuntime();
    private JLabel runtimeLabel = null;
    private JLabel appUrl = null;
    private JPanel jPanelAppNameAndAppUrl = null;
    /**
     * Loaded once, when the class is initialized. The title, captions, tooltips and memory words
     * all come from it. A missing key makes getString throw inside a getter's try block, so that
     * label keeps only the properties set before the failing call.
     */
    private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
    private JPanel jPanelBorderLayoutCenterSystemInfo = null;
    private JPanel jPanelFlowLayoutWestIconPane = null;
    private JPanel jPanelGridLayoutInnerCenter = null;
    private JPanel jPanelGridLayoutInnerWest = null;
    /**
     * Holds the text pane and the system info panel in JPanel's default FlowLayout, which centres
     * them in a row and wraps them when they do not fit the width.
     */
    private JPanel jPanel3 = null;
    private JLabel memoryInfo = null;
    private JLabel runtimeInfoJavaType = null;
    private JLabel runtimeInfoJavaVersion = null;
    private JLabel systemInfo = null;
    private JPanel jPanelRuntimeSpacer1 = null;
    private JPanel jPanelRuntimeSpacer2 = null;
    private JLabel runtimeInfoJavaVendor = null;
    /**
     * Handles the action events of the OK button and the mouse clicks on the
     * URL label, registered by JMDBMainAboutBox.initConnections()
     */
    class EventHandler implements ActionListener, MouseListener {
        /**
         * Is called when an action occurs.
         * 
         */
        public void actionPerformed(ActionEvent e) {
            // Compares identity with the cached button that getOkButton() returns, which is the
            // same instance initConnections registered, so only that button's actions dispose the
            // dialog.
            if (e.getSource() == JMDBMainAboutBox.this.getOkButton())
                JMDBMainAboutBox.this.okButtonActionPerformed(e);
        }

        /**
         * Is called when the mouse was clicked (pressed and released on a
         * component)
         * 
         */
        public void mouseClicked(MouseEvent e) {
            // Only clicks on the cached URL label are forwarded. Clicks from any other source are
            // ignored here.
            if (e.getSource() == JMDBMainAboutBox.this.getAppUrl()) JMDBMainAboutBox.this.appUrlMouseClicked(e);
        }

        /**
         * Is called when the mouse enters the components area.
         * 
         */
        public void mouseEntered(MouseEvent e) {
        }

        /**
         * Is called when the mouse leave the components area.
         * 
         */
        public void mouseExited(MouseEvent e) {
        }

        /**
         * Is called when the mouse was pressed on a component.
         * 
         */
        public void mousePressed(MouseEvent e) {
        }

        /**
         * Is called when the mouse was released on a component.
         * 
         */
        public void mouseReleased(MouseEvent e) {
        }
    }

    /**
     * Creates a new JMDBMainAboutBox
     */
    public JMDBMainAboutBox() {
        // Every constructor calls initialize(), which sets the title and modality whatever a
        // caller passed.
        super();
        initialize();
    }

    /**
     * Creates a new JMDBMainAboutBox with the given Dialog <code>owner</code>.
     * 
     * @param owner
     *            the given Dialog.
     */
    public JMDBMainAboutBox(Dialog owner) {
        super(owner);
        initialize();
    }

    /**
     * Creates a new dialog attached to the parent Dialog with the title.
     * 
     * @param owner
     *            the owner of the this dialog.
     * @param title
     *            the title of the dialog.
     */
    public JMDBMainAboutBox(Dialog owner, String title) {
        super(owner, title);
        initialize();
    }

    /**
     * Creates a new dialog attached to the parent Dialog given with the title
     * and modality attributes.
     * 
     * @param owner
     *            the owner of this dialog.
     * @param title
     *            the title of the dialog.
     * @param modal
     *            if <code>true</code> the dialog will be modal.
     */
    public JMDBMainAboutBox(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        initialize();
    }

    /**
     * Constructs a new instance of JMDBMainAboutBox with the given dialog
     * and modal property as arguments.
     * 
     * @param owner
     *            the Dialog from which the dialog is displayed.
     * @param modal
     *            if <code>true</code> the dialog will be modal.
     */
    public JMDBMainAboutBox(Dialog owner, boolean modal) {
        super(owner, modal);
        initialize();
    }

    /**
     * Creates a non-modal dialog without a title with the specified Frame as
     * its owner.
     * 
     * @param owner
     *            the owner of this dialog.
     */
    public JMDBMainAboutBox(Frame owner) {
        super(owner);
        initialize();
    }

    /**
     * Creates a new dialog attached to the parent frame with the title.
     * 
     * @param owner
     *            the owner of the dialog.
     * @param title
     *            the title of the dialog.
     */
    public JMDBMainAboutBox(Frame owner, String title) {
        super(owner, title);
        initialize();
    }

    /**
     * Creates a new dialog attached to the parent frame title and modality
     * attributes.
     * 
     * @param owner
     *            the owner of the dialog.
     * @param title
     *            the title of the dialog.
     * @param modal
     *            if <code>true</code> the dialog will be modal.
     */
    public JMDBMainAboutBox(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        initialize();
    }

    /**
     * Constructs a new instance of JMDBMainAboutBox with the given frame
     * and modal property as arguments.
     * 
     * @param owner
     *            the frame from which the dialog is displayed.
     * @param modal
     *            if <code>true</code> the dialog will be modal.
     */
    public JMDBMainAboutBox(Frame owner, boolean modal) {
        super(owner, modal);
        initialize();
    }

    /**
     * Opens the application URL in the default browser when
     * <code>mouseEvent.getClickCount() >= 1</code>
     * 
     * @param mouseEvent
     *            the given MouseEvent
     */
    public void appUrl_MouseClicked(MouseEvent mouseEvent) {
        // A mouseClicked event always carries a count of at least 1, so every click on the label
        // passes this check. JMDBMain.myJMDBMain is a static reference. If it is null, the call
        // throws, and appUrlMouseClicked catches and discards the exception.
        if (mouseEvent.getClickCount() >= 1)
            JMDBMain.myJMDBMain.callDefaultBrowser(JMDBMain.appURL);
    }

    /**
     * appUrlMouseClicked() - is called from EventHandler.mouseClicked() - and
     * calls appUrl_MouseClicked()
     * 
     * @param event
     *            java.awt.event.MouseEvent
     */
    private void appUrlMouseClicked(MouseEvent event) {
        try {
            // The try block keeps any exception from the browser call from reaching the AWT event
            // thread. handleException then drops it.
            this.appUrl_MouseClicked(event);
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * okButtonActionPerformed() - is called from
     * EventHandler.actionPerformed() - and disposes the dialog
     * 
     * @param event
     *            the ActionEvent
     */
    private void okButtonActionPerformed(ActionEvent event) {
        try {
            // Disposing releases the window. For a modal dialog, it also returns control from the
            // caller's blocking setVisible(true), as happens in main.
            this.dispose();
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * Return the AppName
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getAppName() {
        // Every getter in this class follows one pattern: create on the first call, configure,
        // keep in the field. If a setter throws, the field is already non-null, so later calls
        // return the partly configured component unchanged.
        if (appName == null) {
            try {
                appName = new JLabel();
                appName.setName("AppName");
                appName.setAlignmentX(0.0f);
                appName.setAlignmentY(0.5f);
                // The placeholder text is replaced two lines later. The final text is the
                // application name plus " - ", which acts as the separator before the URL in the
                // same zero-gap row.
                appName.setText("<APPNAME> - ");
                appName.setComponentOrientation(ComponentOrientation.UNKNOWN);
                appName.setText(JMDBMain.appName + " - ");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return appName;
    }

    /**
     * Return the JLabel
     * 
     * @return appUrl
     */
    private JLabel getAppUrl() {
        if (appUrl == null) {
            try {
                appUrl = new JLabel();
                appUrl.setName("AppUrl");
                appUrl.setText("<APPURL>");
                appUrl.setComponentOrientation(ComponentOrientation.UNKNOWN);
                // The hand cursor, blue foreground and HTML underline make the label look like a
                // link. The actual click handling comes from the mouse listener added in
                // initConnections.
                appUrl.setCursor(new Cursor(Cursor.HAND_CURSOR));
                appUrl.setForeground(Color.blue);
                // JMDBMain.appURL is inserted into the HTML as is. The same value is what
                // appUrl_MouseClicked opens.
                appUrl.setText("<html><u>" + JMDBMain.appURL + "</u></html>");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return appUrl;
    }

    /**
     * Return the ButtonPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPane() {
        if (buttonPane == null) {
            try {
                buttonPane = new JPanel();
                buttonPane.setName("ButtonPane");
                buttonPane.setLayout(new FlowLayout());
                // By this point buttonPane is already assigned, so the nested getButtonPane() call
                // returns this same panel instead of recursing. FlowLayout ignores the name passed
                // as the constraint.
                getButtonPane().add(getOkButton(), getOkButton().getName());
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return buttonPane;
    }

    /**
     * Return the Copyright
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getCopyright() {
        if (copyright == null) {
            try {
                copyright = new JLabel();
                copyright.setName("Copyright");
                copyright.setText("<COPYRIGHT>");
                copyright.setHorizontalAlignment(SwingConstants.CENTER);
                copyright.setHorizontalTextPosition(SwingConstants.CENTER);
                copyright.setText(JMDBMain.appCopyright);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return copyright;
    }

    /**
     * Return the IconLabel
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getIconLabel() {
        if (iconLabel == null) {
            try {
                iconLabel = new JLabel();
                iconLabel.setName("IconLabel");
                // The image is looked up as a classpath resource at the root path /graphics. The
                // text is cleared so that only the icon shows, centred in the west pane.
                iconLabel.setIcon(new ImageIcon(this.getClass().getResource("/graphics/dukeMagnify.gif")));
                iconLabel.setText("");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return iconLabel;
    }

    /**
     * Root of the component tree and the panel installed as content pane by initialize(). The
     * button pane goes south, the icon pane west and the text and system panels in the centre.
     */
    private JPanel getJDialogContentPane() {
        if (jDialogContentPane == null) {
            try {
                jDialogContentPane = new JPanel();
                jDialogContentPane.setName("JDialogContentPane");
                jDialogContentPane.setLayout(new BorderLayout());
                // The nested getter calls in this and the other panel getters return the field
                // that was just assigned. The child getters are what create the rest of the tree
                // on first use.
                getJDialogContentPane().add(getButtonPane(), "South");
                getJDialogContentPane().add(getJPanel_FlowLayout_West_IconPane(), "West");
                getJDialogContentPane().add(getJPanel3(), "Center");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return jDialogContentPane;
    }

    /**
     * Places the caption column west at its preferred width and lets the value column take the
     * remaining width in the centre.
     */
    private JPanel getJPanel_BorderLayout_Center_SystemInfo() {
        if (jPanelBorderLayoutCenterSystemInfo == null) {
            try {
                jPanelBorderLayoutCenterSystemInfo = new JPanel();
                jPanelBorderLayoutCenterSystemInfo.setName("JPanel_BorderLayout_Center_SystemInfo");
                jPanelBorderLayoutCenterSystemInfo.setLayout(new BorderLayout());
                // Both grids have five rows with the same 2-pixel vertical gap, so each caption
                // row lines up with its value row.
                getJPanel_BorderLayout_Center_SystemInfo().add(getJPanel_GridLayout_Inner_Center(), "Center");
                getJPanel_BorderLayout_Center_SystemInfo().add(getJPanel_GridLayout_Inner_West(), "West");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return jPanelBorderLayoutCenterSystemInfo;
    }

    /**
     * Holds only the icon label, centred by the layout built in
     * getJPanel_FlowLayout_West_IconPaneFlowLayout.
     */
    private JPanel getJPanel_FlowLayout_West_IconPane() {
        if (jPanelFlowLayoutWestIconPane == null) {
            try {
                jPanelFlowLayoutWestIconPane = new JPanel();
                jPanelFlowLayoutWestIconPane.setName("JPanel_FlowLayout_West_IconPane");
                jPanelFlowLayoutWestIconPane.setLayout(getJPanel_FlowLayout_West_IconPaneFlowLayout());
                getJPanel_FlowLayout_West_IconPane().add(getIconLabel(), getIconLabel().getName());
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return jPanelFlowLayoutWestIconPane;
    }

    /**
     * Unlike the component getters, this builds a new layout on every call and does not cache it.
     * It is called only once, when the icon pane is created.
     */
    private FlowLayout getJPanel_FlowLayout_West_IconPaneFlowLayout() {
        FlowLayout layout = null;
        try {
            layout = new FlowLayout();
            layout.setAlignment(FlowLayout.CENTER);
        } catch (Throwable exc) {
        	handleException(exc);
        }
        return layout;
    }

    private JPanel getJPanel_GridLayout_Inner_Center() {
        if (jPanelGridLayoutInnerCenter == null) {
            try {
                jPanelGridLayoutInnerCenter = new JPanel();
                jPanelGridLayoutInnerCenter.setName("JPanel_GridLayout_Inner_Center");
                // Each child label sets its own font, so this font applies only to what the panel
                // paints itself.
                jPanelGridLayoutInnerCenter.setFont(new Font("dialog", Font.PLAIN, 10));
                jPanelGridLayoutInnerCenter.setLayout(getJPanel_GridLayout_Inner_CenterGridLayout());
                // The order of the values must match the caption column. Row 1 is system, rows 2
                // to 4 are runtime type, version and vendor, and row 5 is memory. Reordering one
                // column without the other misaligns them.
                getJPanel_GridLayout_Inner_Center().add(getSystemInfo(), getSystemInfo().getName());
                getJPanel_GridLayout_Inner_Center().add(getRuntimeInfoJavaType(), getRuntimeInfoJavaType().getName());
                getJPanel_GridLayout_Inner_Center().add(getRuntimeInfoJavaVersion(), getRuntimeInfoJavaVersion().getName());
                getJPanel_GridLayout_Inner_Center().add(getRuntimeInfoJavaVendor(), getRuntimeInfoJavaVendor().getName());
                getJPanel_GridLayout_Inner_Center().add(getMemoryInfo(), getMemoryInfo().getName());
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return jPanelGridLayoutInnerCenter;
    }

    private GridLayout getJPanel_GridLayout_Inner_CenterGridLayout() {
        GridLayout layout = null;
        try {
            // Five rows in one column, one per value label added in
            // getJPanel_GridLayout_Inner_Center. A 2-pixel gap separates them.
            layout = new GridLayout(5,1);
            layout.setVgap(2);
            layout.setHgap(2);
        } catch (Throwable exc) {
            handleException(exc);
        }
        return layout;
    }

    private JPanel getJPanel_GridLayout_Inner_West() {
        if (jPanelGridLayoutInnerWest == null) {
            try {
                jPanelGridLayoutInnerWest = new JPanel();
                jPanelGridLayoutInnerWest.setName("JPanel_GridLayout_Inner_West");
                jPanelGridLayoutInnerWest.setFont(new Font("dialog", Font.PLAIN, 10));
                jPanelGridLayoutInnerWest.setLayout(getJPanel_GridLayout_Inner_WestGridLayout());
                getJPanel_GridLayout_Inner_West().add(getSystem(), getSystem().getName());
                getJPanel_GridLayout_Inner_West().add(getRuntime(), getRuntime().getName());
                // The two empty spacer panels fill rows 3 and 4, beside the runtime version and
                // vendor values. This puts the Memory caption in row 5, level with the memory
                // figures.
                getJPanel_GridLayout_Inner_West().add(getJPanel_Runtime_Spacer1(), getJPanel_Runtime_Spacer1().getName());
                getJPanel_GridLayout_Inner_West().add(getJPanel_Runtime_Spacer2(), getJPanel_Runtime_Spacer2().getName());
                getJPanel_GridLayout_Inner_West().add(getMemory(), getMemory().getName());
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return jPanelGridLayoutInnerWest;
    }

    private GridLayout getJPanel_GridLayout_Inner_WestGridLayout() {
        GridLayout layout = null;
        try {
            // Must stay at five rows to mirror the value grid. Otherwise the captions and values
            // drift apart.
            layout = new GridLayout(5,1);
            layout.setVgap(2);
            layout.setHgap(2);
        } catch (Throwable exc) {
            handleException(exc);
        }
        return layout;
    }

    private JPanel getJPanel_Runtime_Spacer1() {
        if (jPanelRuntimeSpacer1 == null) {
            try {
                jPanelRuntimeSpacer1 = new JPanel();
                jPanelRuntimeSpacer1.setName("JPanel_Runtime_Spacer1");
                jPanelRuntimeSpacer1.setFont(new Font("dialog", Font.PLAIN, 10));
                // The panel has no layout and no children. It only takes up a grid cell, so its
                // font setting affects nothing visible.
                jPanelRuntimeSpacer1.setLayout(null);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return jPanelRuntimeSpacer1;
    }

    private JPanel getJPanel_Runtime_Spacer2() {
        if (jPanelRuntimeSpacer2 == null) {
            try {
                jPanelRuntimeSpacer2 = new JPanel();
                jPanelRuntimeSpacer2.setName("JPanel_Runtime_Spacer2");
                jPanelRuntimeSpacer2.setFont(new Font("dialog", Font.PLAIN, 10));
                jPanelRuntimeSpacer2.setLayout(null);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return jPanelRuntimeSpacer2;
    }

    private JPanel getJPanel3() {
        if (jPanel3 == null) {
            try {
                jPanel3 = new JPanel();
                jPanel3.setName("JPanel3");
                // The text pane is added first, so it appears left of the system info panel or
                // above it when the row wraps.
                getJPanel3().add(getTextPane(), getTextPane().getName());
                getJPanel3().add(getJPanel_BorderLayout_Center_SystemInfo(), getJPanel_BorderLayout_Center_SystemInfo().getName());
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return jPanel3;
    }

    private JPanel getJPanelAppNameAndAppUrl() {
        if (jPanelAppNameAndAppUrl == null) {
            try {
                jPanelAppNameAndAppUrl = new JPanel();
                jPanelAppNameAndAppUrl.setName("JPanelAppNameAndAppUrl");
                // The centre alignment matters only to a parent that uses alignmentX. Its parent
                // here is the GridLayout text pane.
                jPanelAppNameAndAppUrl.setAlignmentX(0.5f);
                jPanelAppNameAndAppUrl.setLayout(getJPanelAppNameAndAppUrlFlowLayout());
                getJPanelAppNameAndAppUrl().add(getAppName(), getAppName().getName());
                getJPanelAppNameAndAppUrl().add(getAppUrl(), getAppUrl().getName());
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return jPanelAppNameAndAppUrl;
    }

    private FlowLayout getJPanelAppNameAndAppUrlFlowLayout() {
        FlowLayout layout = null;
        try {
            layout = new FlowLayout();
            layout.setAlignment(FlowLayout.CENTER);
            // Zero gaps put the name and URL labels side by side with no padding. The " - "
            // appended to the name is the only separator.
            layout.setVgap(0);
            layout.setHgap(0);
        } catch (Throwable exc) {
            handleException(exc);
        }
        return layout;
    }

    private JLabel getMemory() {
        if (memory == null) {
            try {
                memory = new JLabel();
                memory.setName("Memory");
                memory.setToolTipText(resMessagesBundle.getString("JMDBMainAboutBox.label.memory.tooltip"));
                memory.setText(resMessagesBundle.getString("JMDBMainAboutBox.label.memory"));
                memory.setHorizontalTextPosition(SwingConstants.LEFT);
                // Captions and values both use bold Arial at size 10.
                memory.setFont(new Font("Arial", Font.BOLD, 10));
                memory.setHorizontalAlignment(SwingConstants.LEFT);
                // The localized caption gets ": " appended after the bundle text has been set. The
                // other caption labels, runtime and system, do the same.
                memory.setText(memory.getText() + ": ");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return memory;
    }

    private JLabel getMemoryInfo() {
        if (memoryInfo == null) {
            try {
                memoryInfo = new JLabel();
                memoryInfo.setName("MemoryInfo");
                memoryInfo.setFont(new Font("Arial", Font.BOLD, 10));
                memoryInfo.setText("JLabel_MemoryInfo");
                memoryInfo.setHorizontalAlignment(SwingConstants.LEFT);
                memoryInfo.setHorizontalTextPosition(SwingConstants.LEFT);
                // The byte counts are converted to mebibytes. Example: free 20,971,520 and total
                // 67,108,864 bytes give 20.0 and 64.0, so used is 44.0. The figures are taken
                // once, when the label is created, and are never refreshed.
                double freeMem = runtime.freeMemory() / (1024.0 * 1024.0);
                double totalMem = runtime.totalMemory() / (1024.0 * 1024.0);
                double usedMem = totalMem - freeMem;
                // The pattern groups digits by three and always shows three decimals. With those
                // figures the text reads "44.000 <used word> 64.000 <available word>!", using the
                // default locale's separators, for example 1536.5 becomes "1,536.500".
                DecimalFormat df = new DecimalFormat("###,###,###,##0.000");
                memoryInfo.setText(df.format(usedMem) + " " + resMessagesBundle.getString("JMDBMainAboutBox.label.memory_used") + " " + df.format(totalMem) + " " + resMessagesBundle.getString("JMDBMainAboutBox.label.memory_available") + "!");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return memoryInfo;
    }

    /**
     * Return the OkButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getOkButton() {
        // The button text is a fixed "OK" and is not taken from the resource bundle, unlike the
        // captions.
        if (okButton == null) {
            try {
                okButton = new JButton();
                okButton.setName("OkButton");
                okButton.setText("OK");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return okButton;
    }

    private JLabel getRuntime() {
        if (runtimeLabel == null) {
            try {
                runtimeLabel = new JLabel();
                runtimeLabel.setName("Runtime");
                runtimeLabel.setToolTipText(resMessagesBundle.getString("JMDBMainAboutBox.label.runtime.tooltip"));
                runtimeLabel.setText(resMessagesBundle.getString("JMDBMainAboutBox.label.runtime"));
                runtimeLabel.setHorizontalTextPosition(SwingConstants.LEFT);
                runtimeLabel.setFont(new Font("Arial", Font.BOLD, 10));
                runtimeLabel.setHorizontalAlignment(SwingConstants.LEFT);
                // Builds the caption for the three runtime rows. Only the first of those rows has
                // this label; the other two hold spacer panels.
                runtimeLabel.setText(runtimeLabel.getText() + ": ");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return runtimeLabel;
    }

    private JLabel getRuntimeInfoJavaType() {
        if (runtimeInfoJavaType == null) {
            try {
                runtimeInfoJavaType = new JLabel();
                runtimeInfoJavaType.setName("RuntimeInfoJavaType");
                runtimeInfoJavaType.setFont(new Font("Arial", Font.BOLD, 10));
                runtimeInfoJavaType.setText("JLabel_RuntimeInfoJavaType");
                runtimeInfoJavaType.setHorizontalTextPosition(SwingConstants.LEFT);
                runtimeInfoJavaType.setHorizontalAlignment(SwingConstants.LEFT);
                // Shows the system property java.runtime.name as is.
                runtimeInfoJavaType.setText(System.getProperty("java.runtime.name"));
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return runtimeInfoJavaType;
    }

    private JLabel getRuntimeInfoJavaVendor() {
        if (runtimeInfoJavaVendor == null) {
            try {
                runtimeInfoJavaVendor = new JLabel();
                runtimeInfoJavaVendor.setName("RuntimeInfoJavaVendor");
                runtimeInfoJavaVendor.setFont(new Font("Arial", Font.BOLD, 10));
                runtimeInfoJavaVendor.setText("JLabel_RuntimeInfoJavaVendor");
                runtimeInfoJavaVendor.setHorizontalTextPosition(SwingConstants.LEFT);
                runtimeInfoJavaVendor.setHorizontalAlignment(SwingConstants.LEFT);
                // Shows the system property java.vm.vendor, the last runtime row before memory.
                runtimeInfoJavaVendor.setText(System.getProperty("java.vm.vendor"));
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return runtimeInfoJavaVendor;
    }

    private JLabel getRuntimeInfoJavaVersion() {
        if (runtimeInfoJavaVersion == null) {
            try {
                runtimeInfoJavaVersion = new JLabel();
                runtimeInfoJavaVersion.setName("RuntimeInfoJavaVersion");
                runtimeInfoJavaVersion.setFont(new Font("Arial", Font.BOLD, 10));
                runtimeInfoJavaVersion.setText("JLabel_RuntimeInfoJavaVersion");
                runtimeInfoJavaVersion.setHorizontalTextPosition(SwingConstants.LEFT);
                runtimeInfoJavaVersion.setHorizontalAlignment(SwingConstants.LEFT);
                // Combines two properties into the form "<vm version> (<vm name>)".
                runtimeInfoJavaVersion.setText(System.getProperty("java.vm.version") + " (" + System.getProperty("java.vm.name") + ")");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return runtimeInfoJavaVersion;
    }

    private JLabel getSpacer() {
        if (spacer == null) {
            try {
                spacer = new JLabel();
                spacer.setName("Spacer");
                spacer.setText("");
                spacer.setHorizontalAlignment(SwingConstants.CENTER);
                spacer.setHorizontalTextPosition(SwingConstants.CENTER);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return spacer;
    }

    /**
     * Fills the last of the six text pane rows with a blank line below the user line.
     */
    private JLabel getSpacer2() {
        if (spacer2 == null) {
            try {
                spacer2 = new JLabel();
                spacer2.setName("Spacer2");
                spacer2.setText("");
                spacer2.setHorizontalAlignment(SwingConstants.CENTER);
                spacer2.setHorizontalTextPosition(SwingConstants.CENTER);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return spacer2;
    }

    private JLabel getSystem() {
        if (system == null) {
            try {
                system = new JLabel();
                system.setName("System");
                system.setToolTipText(resMessagesBundle.getString("JMDBMainAboutBox.label.system.tooltip"));
                system.setText(resMessagesBundle.getString("JMDBMainAboutBox.label.system"));
                system.setHorizontalTextPosition(SwingConstants.LEFT);
                system.setFont(new Font("Arial", Font.BOLD, 10));
                system.setHorizontalAlignment(SwingConstants.LEFT);
                // Same caption pattern as memory: the bundle text followed by ": ".
                system.setText(system.getText() + ": ");
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return system;
    }

    private JLabel getSystemInfo() {
        if (systemInfo == null) {
            try {
                systemInfo = new JLabel();
                systemInfo.setName("SystemInfo");
                systemInfo.setFont(new Font("Arial", Font.BOLD, 10));
                systemInfo.setText("JLabel_SystemInfo");
                systemInfo.setHorizontalTextPosition(SwingConstants.LEFT);
                systemInfo.setHorizontalAlignment(SwingConstants.LEFT);
                // Produces the form "<os.name> (<os.arch>) <localized version word> <os.version>".
                systemInfo.setText(System.getProperty("os.name") + " (" + System.getProperty("os.arch") + ") " + resMessagesBundle.getString("JMDBMainAboutBox.label.system_version") + " " + System.getProperty("os.version"));
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return systemInfo;
    }

    private JPanel getTextPane() {
        if (textPane == null) {
            try {
                textPane = new JPanel();
                textPane.setName("TextPane");
                textPane.setLayout(getTextPaneGridLayout());
                getTextPane().add(getJPanelAppNameAndAppUrl(), getJPanelAppNameAndAppUrl().getName());
                getTextPane().add(getVersion(), getVersion().getName());
                getTextPane().add(getSpacer(), getSpacer().getName());
                getTextPane().add(getCopyright(), getCopyright().getName());
                getTextPane().add(getUserName(), getUserName().getName());
                getTextPane().add(getSpacer2(), getSpacer2().getName());
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return textPane;
    }

    private GridLayout getTextPaneGridLayout() {
        GridLayout layout = null;
        try {
            // The row count must equal the six components added in getTextPane. GridLayout sizes
            // all rows alike, so the blank rows take as much height as text rows.
            layout = new GridLayout(6,1);
            layout.setVgap(2);
            layout.setHgap(2);
        } catch (Throwable exc) {
            handleException(exc);
        }
        return layout;
    }

    /**
     * Return the UserName
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getUserName() {
        if (userName == null) {
            try {
                userName = new JLabel();
                userName.setName("UserName");
                userName.setText("Max Mustermann/Erika Beispiel");
                userName.setHorizontalAlignment(SwingConstants.CENTER);
                userName.setHorizontalTextPosition(SwingConstants.CENTER);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return userName;
    }

    /**
     * Return the Version
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getVersion() {
        if (version == null) {
            try {
                version = new JLabel();
                version.setName("Version");
                version.setText("<VERSION>");
                version.setHorizontalAlignment(SwingConstants.CENTER);
                version.setHorizontalTextPosition(SwingConstants.CENTER);
                // The placeholder is replaced by the localized "version" word, a space and
                // JMDBMain.appVersion.
                version.setText(resMessagesBundle.getString("JMDBMainAboutBox.label.version") + " " + JMDBMain.appVersion);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return version;
    }

    /**
     * Ignores the given exception
     * 
     * @param exception
     *            the exception that occurred
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initializes the connections
     */
    private void initConnections() throws java.lang.Exception {
        // Runs after the content pane is built. The getters return the same cached instances that
        // are already in the tree, so the listeners attach to the components actually displayed.
        getOkButton().addActionListener(eventHandler);
        getAppUrl().addMouseListener(eventHandler);
    }

    /**
     * Initializes this dialog
     */
    private void initialize() {
        try {
            // Setup order: window properties, then the content pane, which builds the whole tree,
            // then the listeners. An exception in any step skips the steps after it in this block.
            setName("JMDBMainAboutBox");
            // Closing the window disposes it, just as OK does.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            setResizable(false);
            // The size is fixed at 490 by 255 pixels and resizing is off, so any added rows or
            // longer texts must fit within that area.
            setSize(490, 255);
            // Forces modality regardless of the modal argument given to a constructor, as it does
            // the title from the bundle.
            setModal(true);
            setTitle(resMessagesBundle.getString("JMDBMainAboutBox.title"));
            // This call creates every component through the chain of getters, so it must run
            // before initConnections.
            setContentPane(getJDialogContentPane());
            initConnections();
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
        // Runs outside the try block, so it runs even when setup failed. The memory label was
        // filled during getJDialogContentPane, so the figures shown are from before this
        // collection.
        runtime.gc();
    }

    /**
     * Main entrypoint - starts the part when it is used as an application
     */
    public static void main(java.lang.String[] args) {
        try {
            // The constructor already makes the dialog modal, so setVisible(true) below blocks
            // until the dialog is disposed, either by OK or by closing the window.
            JMDBMainAboutBox aboutBox = new JMDBMainAboutBox();
            aboutBox.setModal(true);
            aboutBox.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    // Closing the window ends the process. After OK, setVisible returns and main
                    // finishes with no exit call.
                    System.exit(0);
                }
            });
            aboutBox.setVisible(true);
        } catch (Throwable exception) {
            // The message goes to standard error but the stack trace goes to standard output.
            System.err.println("Exception occurred in main() of javax.swing.JDialog");
            exception.printStackTrace(System.out);
        }
    }
}
