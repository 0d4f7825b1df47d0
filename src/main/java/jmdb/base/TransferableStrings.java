package jmdb.base;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Transferable object for String arrays.
 * <p/>
 * TransferableStrings.java
 *
 */
public class TransferableStrings extends DefaultMutableTreeNode implements Transferable {

    /* member declaration */
    public String[] data;
    /**
     * The only flavor this node provides. getTransferData and isDataFlavorSupported both test
     * equality with this constant.
     */
    public static final DataFlavor STRINGS_FLAVOR = new DataFlavor(TransferableStrings.class, "Strings");


    /**
     * data stays null, and getTransferData then returns null.
     */
    public TransferableStrings() {
    }


    protected TransferableStrings(String[] strings) {

        // The array is stored as given, not copied.
        this.data = strings;

    }


    /**
     * Returns the transfer data.
     *
     * @param flavor the data flavor
     *
     * @return the transfer data
     *
     * @throws IOException                   if an IO error occurs
     * @throws UnsupportedFlavorException    if the specified data flavor isn't supported for this object
     */
    public Object getTransferData(DataFlavor flavor)
        throws IOException, UnsupportedFlavorException {

        if (flavor.equals(STRINGS_FLAVOR)) {

            // The receiver gets this same array instance, so changes it makes are visible in this
            // node.
            Object returnObject = this.data;
            return returnObject;

        }

        else {

            throw new UnsupportedFlavorException(flavor);

        }

    }


    // end getTransferData()


    /**
     * Returns an array of flavors in which this Transferable can provide the data.
     *
     * @return an array of DataFlavors that can be used to transfer data from this Transferable
     */
    public DataFlavor[] getTransferDataFlavors() {

        // A new array is built on each call, so a caller changing it does not affect other
        // callers.
        DataFlavor[] flavors = new DataFlavor[1];
        flavors[0] = STRINGS_FLAVOR;
        return flavors;

    }


    // end getTransferDataFlavors()


    /**
     * Checks if the specified data flavor is supported.
     *
     * @param flavor the specified data flavor
     *
     * @return true if the specified data flavor is supported
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {

        if (flavor.equals(STRINGS_FLAVOR)) {

            return true;

        }

        else {

            return false;

        }

    }


    // end isDataFlavorSupported()


} // end class TransferableStrings
