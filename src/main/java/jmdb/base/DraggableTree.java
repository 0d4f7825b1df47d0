/*
 * A Swing tree shows names under up to four category nodes (Movies, Actors, Directors, Producers)
 * beneath a hidden root, and lets the user copy or move them by drag and drop or through an
 * ExpertBuffer. Each category is held in its own field, which is null while that category is
 * absent. Leaves are found as selection paths of exactly three components (root, category, leaf)
 * and are routed by their category's label. Methods that change the nodes end with refreshView,
 * and those that remove leaves also leave no empty category behind. A drag stores the source tree
 * in a static field, and the drop handler of another instance copies that tree's selected leaves
 * into its own categories.
 */
package jmdb.base;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class DraggableTree extends JTree
                           implements DragGestureListener, DropTargetListener {
    /**
     * Shared platform drag source; each constructor registers this tree's gesture recognizer with
     * it.
     */
    DragSource dragSource = DragSource.getDefaultDragSource();
    /**
     * One listener per tree; its only effect is to clear dragSourceTree when a drag this tree
     * started has finished.
     */
    DragSourceListener dragSourceListener = new JTreeDragSourceListener();
    DropTarget dropTarget;

    /**
     * Category nodes; the methods here keep every non-null one attached to rootNode. Leaves are
     * matched to a category by the label of their parent node, not by which field holds that node.
     */
    public DefaultMutableTreeNode nodeMovies;
    public DefaultMutableTreeNode nodeActors;
    public DefaultMutableTreeNode nodeDirectors;
    public DefaultMutableTreeNode nodeProducers;
    /**
     * Recreated together with rootNode on every clearTree call, so a reference taken earlier goes
     * stale.
     */
    public DefaultTreeModel treeModel;
    /**
     * Hidden root created by clearTree; categories sit directly below it, which is why a leaf path
     * has exactly three components.
     */
    public DefaultMutableTreeNode rootNode;
    /**
     * Static, so one value is shared by every instance: the tree where a drag starts sets it, the
     * tree receiving the drop reads it, and it is reset to null when the drag ends. Only one drag
     * at a time can be tracked.
     */
    public static DraggableTree dragSourceTree;

    public DraggableTree() {
        super();
        // this tree is both the drag gesture listener (copy or move) and the drop target listener
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        // Makes this tree a drop target with itself as listener, so drops onto it reach drop on
        // this instance.
        dropTarget = new DropTarget(this, this);
        // Replaces the model that the no-argument JTree constructor installs with an empty one
        // under a hidden root.
        clearTree();
    }

    /**
     * Builds a tree holding one category. super(dmtn) installs a model rooted at dmtn, but
     * clearTree replaces it at once and dmtn is then placed under the new hidden root.
     */
    public DraggableTree(DefaultMutableTreeNode dmtn) {
        super(dmtn);
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        dropTarget = new DropTarget(this, this);
        clearTree();
        // insertNodeInto notifies the new model's listeners, so the category row appears without a
        // refreshView call.
        treeModel.insertNodeInto(dmtn, rootNode, 0);
        this.expandPath(new TreePath( dmtn.getPath()));
        System.out.println("Node is "+ dmtn.toString());
        // The field is chosen by label: any label other than Movies, Actors or Directors is stored
        // as nodeProducers. Unlike the four-argument constructor, an empty dmtn is kept.
        if (dmtn.toString().equals("Movies")) nodeMovies = dmtn;
            else if (dmtn.toString().equals("Actors")) nodeActors = dmtn;
                 else if (dmtn.toString().equals("Directors")) nodeDirectors = dmtn;
                      else nodeProducers = dmtn;
    }

    /**
     * Builds a tree from up to four category nodes, and null arguments are skipped. Categories are
     * added in the order Movies, Actors, Directors, Producers. Those without children are removed
     * again by deleteEmptyCategoryNodes before the view is refreshed.
     */
    public DraggableTree(DefaultMutableTreeNode moviesNode,
                         DefaultMutableTreeNode actorsNode,
                         DefaultMutableTreeNode directorsNode,
                         DefaultMutableTreeNode producersNode) {
        super();
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        dropTarget = new DropTarget(this, this);
        clearTree();
        if (moviesNode != null) {
            nodeMovies = moviesNode;
            rootNode.add(nodeMovies);
            this.expandPath(new TreePath( nodeMovies.getPath()));
        }
        if (actorsNode != null) {
            nodeActors = actorsNode;
            rootNode.add(nodeActors);
            this.expandPath(new TreePath( nodeActors.getPath()));
        }
        if (directorsNode != null) {
            nodeDirectors = directorsNode;
            rootNode.add(nodeDirectors);
            this.expandPath(new TreePath( nodeDirectors.getPath()));
        }
        if (producersNode != null) {
            nodeProducers = producersNode;
            rootNode.add(nodeProducers);
            this.expandPath(new TreePath( nodeProducers.getPath()));
        }
        deleteEmptyCategoryNodes();
        refreshView();
    }

    /**
     * Swaps one category for newNode while keeping the order Movies, Actors, Directors, Producers
     * under rootNode. All present categories are detached first and reattached afterwards, so the
     * replacement lands in its ordered place rather than at the end. This relies on every non-null
     * field being a child of rootNode, because DefaultMutableTreeNode.remove rejects a node that
     * is not its child. A label matching none of the four changes no field, and only the existing
     * categories are put back. The view is not refreshed here.
     */
    private void changeCategoryNode(DefaultMutableTreeNode newNode) {
        // delete all old nodes
        if (nodeMovies != null) rootNode.remove(nodeMovies);
        if (nodeActors != null) rootNode.remove(nodeActors);
        if (nodeDirectors != null) rootNode.remove(nodeDirectors);
        if (nodeProducers != null) rootNode.remove(nodeProducers);
        // assign new nodes
        if (newNode.toString().equals("Movies")) nodeMovies = newNode;
        else if (newNode.toString().equals("Actors")) nodeActors = newNode;
             else if (newNode.toString().equals("Directors")) nodeDirectors = newNode;
                  else if (newNode.toString().equals("Producers")) nodeProducers = newNode;
        // insert new nodes
        if (nodeMovies != null) rootNode.add(nodeMovies);
        if (nodeActors != null) rootNode.add(nodeActors);
        if (nodeDirectors != null) rootNode.add(nodeDirectors);
        if (nodeProducers != null) rootNode.add(nodeProducers);
    }

    /**
     * Resets to an empty tree: a new hidden root and model, with all category fields null. Hiding
     * the root makes the categories appear as top-level rows; callers then add categories and
     * refresh.
     */
    private void clearTree() {
        nodeMovies = null;
        nodeActors = null;
        nodeDirectors = null;
        nodeProducers = null;
        rootNode = new DefaultMutableTreeNode("rootNode");
        treeModel = new DefaultTreeModel(rootNode);
        this.setModel(treeModel);
        this.setRootVisible(false);
    }

    /**
     * Replaces the whole content with the single category newNode. If newNode has no children,
     * deleteEmptyCategoryNodes removes it again and the tree ends empty.
     */
    public void clearTreeSetCategoryNode(DefaultMutableTreeNode newNode) {
        clearTree();
        changeCategoryNode(newNode);
        deleteEmptyCategoryNodes();
        refreshView();
    }

    /**
     * Moves the selected leaves into the buffer. The buffer is cleared only when something is
     * selected. Each leaf's label goes to the add method for its category, and the leaf is then
     * detached from the category node taken from its own path. Selected category rows are ignored.
     */
    public void cutToExpertBuffer(ExpertBuffer eb) {
        TreePath[] selectedItems = getSelectionPaths();
        // nothing selected, nothing to do
        if (selectedItems == null) return;
        // clear Buffer
        eb.clear();
        for (int i=0;i<selectedItems.length;i++) {
            // is this a leave-node?
            if (selectedItems[i].getPathCount() == 3) {
                // Buffer newly filled
                if (selectedItems[i].getPathComponent(1).toString().equals("Actors")) {
                    eb.addActor(selectedItems[i].getPathComponent(2).toString());
                } else {
                    if (selectedItems[i].getPathComponent(1).toString().equals("Movies")) {
                        eb.addMovie(selectedItems[i].getPathComponent(2).toString());
                    } else {
                        if (selectedItems[i].getPathComponent(1).toString().equals("Directors")) {
                            eb.addDirector(selectedItems[i].getPathComponent(2).toString());
                        } else { // 'Producers'
                            // Any category label not matched above is treated as Producers.
                            eb.addProducer(selectedItems[i].getPathComponent(2).toString());
                        }
                    }
                }
                // cut selected item
                ( (DefaultMutableTreeNode) selectedItems[i].getPathComponent(1)).remove( (
                        DefaultMutableTreeNode) selectedItems[i].getPathComponent(2));
            }
        }
        // if nodes are now empty, delete it
        deleteEmptyCategoryNodes();
        // Needed after the direct node edits above, which bypass the model and so notify no
        // listener.
        refreshView();
    }

    /**
     * Detaches each category that has no children and nulls its field, so a later drop or import
     * creates a fresh node for it. Categories that are already null are skipped.
     */
    private void deleteEmptyCategoryNodes() {
        if (nodeMovies != null && nodeMovies.getChildCount() == 0) {
            rootNode.remove(nodeMovies);
            nodeMovies = null;
        }
        if (nodeActors != null && nodeActors.getChildCount() == 0) {
            rootNode.remove(nodeActors);
            nodeActors = null;
        }
        if (nodeDirectors != null && nodeDirectors.getChildCount() == 0) {
            rootNode.remove(nodeDirectors);
            nodeDirectors = null;
        }
        if (nodeProducers != null && nodeProducers.getChildCount() == 0) {
            rootNode.remove(nodeProducers);
            nodeProducers = null;
        }
    }

    /**
     * Removes the selected leaves without touching any buffer. Selected category rows are not
     * deleted themselves, but a category emptied this way is removed afterwards.
     */
    public void deleteSelectedItems() {
        TreePath[] selectedItems = getSelectionPaths();
        // nothing selected, nothing to do
        if (selectedItems == null) return;
        for (int i=0;i<selectedItems.length;i++) {
            // is this a leave-nodes?
            if (selectedItems[i].getPathCount() == 3) {
                ( (DefaultMutableTreeNode) selectedItems[i].getPathComponent(1)).remove( (
                    DefaultMutableTreeNode) selectedItems[i].getPathComponent(2));
            }
        }
        // delete empty Category-Nodes
        deleteEmptyCategoryNodes();
        refreshView();
    }

    public void dragEnter(DropTargetDragEvent dropTargetDragEvent) {
        System.out.println("INSIDE dragEnter");
        // Any drag that enters is accepted, including one from this same tree; drop then decides
        // what to take.
        dropTargetDragEvent.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);

    }

    public void dragExit(DropTargetEvent dropTargetEvent) {
        System.out.println("INSIDE dragExit");
    }

    public void dragOver(DropTargetDragEvent dropTargetDragEvent) {
    }

    /**
     * A <code>Component</code> <code>DragGestureRecognizer</code> has
     * detected a platform-dependent drag initiating gesture and
     * is notifying this listener
     * in order for it to initiate the action for the the user.
     * <p>
     * @param dragGestureEvent  the <code>DragGestureEvent</code> describing
     * the gesture that has just occurred
     */
    public void dragGestureRecognized(DragGestureEvent dragGestureEvent) {
        // The transferable carries a one-element array whose only slot is null; drop never reads
        // it and takes the items from the selection of dragSourceTree instead.
        TransferableStrings t = new TransferableStrings(new String[1]);

        /*
         * Start a drag with the triggering gesture, the copy-drop cursor,
         * the transferable data and the listener that monitors the drag.
         * The dropped items are read from dragSourceTree's selection.
         */
        System.out.println("startDrag now...");
        // Set before startDrag so that a drop handled for this drag finds its source; it stays set
        // until dragDropEnd resets it.
        dragSourceTree = this;
        dragSource.startDrag(dragGestureEvent, DragSource.DefaultCopyDrop, t, dragSourceListener);
        System.out.println("...startDrag ended");
    }

    /**
     * Copies each selected leaf of the source tree into the matching category here, creating a
     * category node at the end of rootNode when it is missing. The source tree is left unchanged.
     * New leaves are appended without sorting or a duplicate check. A newly created category can
     * therefore sit outside the usual Movies, Actors, Directors, Producers order, e.g. Movies
     * after an existing Producers.
     */
    public synchronized void drop(DropTargetDropEvent dropTargetDropEvent) {
        System.out.println("Inside Drop-Method!");
        System.out.println("SOURCE was   :"+dragSourceTree);
        System.out.println("DEST is (me) :"+this.toString());
        // Dropping onto the source tree itself does nothing; otherwise items would be copied back
        // into their own categories as duplicates. Data from outside, with no source tree, is
        // not taken either.
        if (dragSourceTree == null || dragSourceTree == this) return;
        // Items come from the source tree's current selection, not from the transferable, so a
        // selection changed during the drag changes what is copied.
        TreePath[] selectedItems = dragSourceTree.getSelectionPaths();
        if (selectedItems == null) return;
        for (int i=0;i<selectedItems.length;i++) {
            // is this a leave-nodes?
            if (selectedItems[i].getPathCount() == 3) {
                // Each copy is a new node holding only the label string, so the source node keeps
                // its own parent.
                if (selectedItems[i].getPathComponent(1).toString().equals("Actors")) {
                    if (nodeActors == null) {
                        nodeActors = new DefaultMutableTreeNode("Actors");
                        rootNode.add(nodeActors);
                    }
                    nodeActors.add(new DefaultMutableTreeNode(selectedItems[i].getPathComponent(2).
                                                              toString()));
                } else {
                    if (selectedItems[i].getPathComponent(1).toString().equals("Movies")) {
                        if (nodeMovies == null) {
                            nodeMovies = new DefaultMutableTreeNode("Movies");
                            rootNode.add(nodeMovies);
                        }
                        nodeMovies.add(new DefaultMutableTreeNode(selectedItems[i].getPathComponent(2).
                                toString()));
                    } else {
                        if (selectedItems[i].getPathComponent(1).toString().equals("Directors")) {
                            if (nodeDirectors == null) {
                                nodeDirectors = new DefaultMutableTreeNode("Directors");
                                rootNode.add(nodeDirectors);
                            }
                            nodeDirectors.add(new DefaultMutableTreeNode(selectedItems[i].
                                    getPathComponent(2).toString()));
                        } else { // 'Producers'
                            // Any other category label, Producers included, lands here.
                            if (nodeProducers == null) {
                                nodeProducers = new DefaultMutableTreeNode("Producers");
                                rootNode.add(nodeProducers);
                            }
                            nodeProducers.add(new DefaultMutableTreeNode(selectedItems[i].
                                                                         getPathComponent(2).
                                                                         toString()));
                        }
                    }
                }
            }
        }
        // No cleanup of empty categories is needed, since each category touched here gains a leaf.
        refreshView();
    }

    public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {
        System.out.println("INSIDE dropActionChanged");
    }

    /**
     * Fills the buffer from the selected leaves like cutToExpertBuffer, but leaves the tree
     * untouched, so no refresh follows. With no selection the buffer is not cleared and keeps its
     * old content.
     */
    public void exportExpertBuffer(ExpertBuffer eb) {
        TreePath[] selectedItems = getSelectionPaths();
        // nothing selected, nothing to do
        if (selectedItems == null) return;
        eb.clear();
        for (int i=0;i<selectedItems.length;i++) {
            // check if this is a leave-nodes
            if (selectedItems[i].getPathCount() == 3) {
                // add to ExpertBuffer
                if (selectedItems[i].getPathComponent(1).toString().equals("Actors")) {
                    eb.addActor(selectedItems[i].getPathComponent(2).toString());
                } else {
                    if (selectedItems[i].getPathComponent(1).toString().equals("Movies")) {
                        eb.addMovie(selectedItems[i].getPathComponent(2).toString());
                    } else {
                        if (selectedItems[i].getPathComponent(1).toString().equals("Directors")) {
                            eb.addDirector(selectedItems[i].getPathComponent(2).toString());
                        } else { // 'Producers'
                            eb.addProducer(selectedItems[i].getPathComponent(2).toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts leaves as the visible rows minus one row per present category. With the root hidden,
     * rows are category rows plus the children of expanded categories, so the result equals the
     * leaf count only while every category is expanded. Example: Movies with 3 leaves and Actors
     * with 2, both expanded, give 7 rows; subtracting 2 gives 5.
     */
    public int getElementCount() {
        int count = getRowCount();
        if (nodeMovies != null) count--;
        if (nodeActors != null) count--;
        if (nodeDirectors != null) count--;
        if (nodeProducers != null) count--;
        return count;
    }
    /**
     * Merges the buffer into the tree one category at a time. For each category with buffer
     * entries, a fresh node is filled and swapped in with changeCategoryNode, so its place under
     * rootNode follows the fixed order. Categories with no buffer entries stay as they are.
     */
    public void importExpertBuffer(ExpertBuffer eb) {
        DefaultMutableTreeNode tempNode;
        int countC;
        int counter, oldMax, insertMax;

        if (eb.getMoviesCount() > 0) {
            tempNode = new DefaultMutableTreeNode("Movies");
            insertMax = eb.getMoviesCount();
            // merge existing and new entries by string order
            if (nodeMovies == null || nodeMovies.getChildCount() == 0) {
                for (counter = 0; counter < insertMax; counter++)
                    tempNode.add(new DefaultMutableTreeNode(eb.getMovie(counter)));
            } else {
                oldMax = nodeMovies.getChildCount();
                // Two-pointer merge with one-based positions: counter walks the existing children
                // and countC walks the buffer. On a tie the buffer entry goes first and the
                // existing one follows, so duplicates are kept. The result is sorted only if both
                // inputs are. Example: existing B, D and buffer A, C give A (B vs A), B (B vs C),
                // C (D vs C). The loop stops when the buffer runs out, and D is appended below.
                counter = countC = 1;
                do {
                    if (nodeMovies.getChildAt(counter - 1).toString().compareTo(eb.getMovie(countC - 1)) < 0) {
                        tempNode.add(new DefaultMutableTreeNode(nodeMovies.getChildAt(counter - 1).
                                                                toString()));
                        counter++;
                    } else {
                        tempNode.add(new DefaultMutableTreeNode(eb.getMovie(countC - 1)));
                        countC++;
                    }
                } while ( (counter <= oldMax) & (countC <= insertMax));
                // append the remaining entries
                for (; counter <= oldMax; counter++) {
                    // At most one of the two tails is left over, because the merge loop stops as
                    // soon as either side is used up.
                    tempNode.add(new DefaultMutableTreeNode(nodeMovies.getChildAt(counter - 1).
                                                            toString()));
                }
                for (; countC <= insertMax; countC++) {
                    tempNode.add(new DefaultMutableTreeNode(eb.getMovie(countC - 1)));
                }
            }
            // The merged node replaces the old Movies node. Its leaves are new nodes, so the old
            // node is simply discarded.
            changeCategoryNode(tempNode);
        }

        // Same merge for actors; the movies block above shows how the counters move.
        if (eb.getActorsCount() > 0) {
            tempNode = new DefaultMutableTreeNode("Actors");
            insertMax = eb.getActorsCount();
            // merge existing and new entries by string order
            if (nodeActors == null || nodeActors.getChildCount() == 0) {
                for (counter = 0; counter < insertMax; counter++)
                    tempNode.add(new DefaultMutableTreeNode(eb.getActor(counter)));
            } else {
                oldMax = nodeActors.getChildCount();
                counter = countC = 1;
                do {
                    if (nodeActors.getChildAt(counter - 1).toString().compareTo(eb.getActor(countC - 1)) < 0) {
                        tempNode.add(new DefaultMutableTreeNode(nodeActors.getChildAt(counter - 1).
                                                                toString()));
                        counter++;
                    } else {
                        tempNode.add(new DefaultMutableTreeNode(eb.getActor(countC - 1)));
                        countC++;
                    }
                } while ( (counter <= oldMax) & (countC <= insertMax));
                // append the remaining entries
                for (; counter <= oldMax; counter++) {
                    tempNode.add(new DefaultMutableTreeNode(nodeActors.getChildAt(counter - 1).
                                                            toString()));
                }
                for (; countC <= insertMax; countC++) {
                    tempNode.add(new DefaultMutableTreeNode(eb.getActor(countC - 1)));
                }
            }
            changeCategoryNode(tempNode);
        }

        // Same merge for directors.
        if (eb.getDirectorsCount() > 0) {
            tempNode = new DefaultMutableTreeNode("Directors");
            insertMax = eb.getDirectorsCount();
            // merge existing and new entries by string order
            if (nodeDirectors == null || nodeDirectors.getChildCount() == 0) {
                for (counter = 0; counter < insertMax; counter++)
                    tempNode.add(new DefaultMutableTreeNode(eb.getDirector(counter)));
            } else {
                oldMax = nodeDirectors.getChildCount();
                counter = countC = 1;
                do {
                    if (nodeDirectors.getChildAt(counter - 1).toString().compareTo(eb.getDirector(countC - 1)) < 0) {
                        tempNode.add(new DefaultMutableTreeNode(nodeDirectors.getChildAt(counter - 1).
                                                                toString()));
                        counter++;
                    } else {
                        tempNode.add(new DefaultMutableTreeNode(eb.getDirector(countC - 1)));
                        countC++;
                    }
                } while ( (counter <= oldMax) & (countC <= insertMax));
                // append the remaining entries
                for (; counter <= oldMax; counter++) {
                    tempNode.add(new DefaultMutableTreeNode(nodeDirectors.getChildAt(counter - 1).
                                                            toString()));
                }
                for (; countC <= insertMax; countC++) {
                    tempNode.add(new DefaultMutableTreeNode(eb.getDirector(countC - 1)));
                }
            }
            changeCategoryNode(tempNode);
        }

        // Same merge for producers.
        if (eb.getProducersCount() > 0) {
            tempNode = new DefaultMutableTreeNode("Producers");
            insertMax = eb.getProducersCount();
            // merge existing and new entries by string order
            if (nodeProducers == null || nodeProducers.getChildCount() == 0) {
                for (counter = 0; counter < insertMax; counter++)
                    tempNode.add(new DefaultMutableTreeNode(eb.getProducer(counter)));
            } else {
                oldMax = nodeProducers.getChildCount();
                counter = countC = 1;
                do {
                    if (nodeProducers.getChildAt(counter - 1).toString().compareTo(eb.getProducer(countC - 1)) < 0) {
                        tempNode.add(new DefaultMutableTreeNode(nodeProducers.getChildAt(counter - 1).
                                                                toString()));
                        counter++;
                    } else {
                        tempNode.add(new DefaultMutableTreeNode(eb.getProducer(countC - 1)));
                        countC++;
                    }
                } while ( (counter <= oldMax) & (countC <= insertMax));
                // append the remaining entries
                for (; counter <= oldMax; counter++) {
                    tempNode.add(new DefaultMutableTreeNode(nodeProducers.getChildAt(counter - 1).
                                                            toString()));
                }
                for (; countC <= insertMax; countC++) {
                    tempNode.add(new DefaultMutableTreeNode(eb.getProducer(countC - 1)));
                }
            }
            changeCategoryNode(tempNode);
        }
        // Categories only grow here, so no empty-category cleanup is needed before the refresh.
        refreshView();
    }


    /**
     * nodeStructureChanged tells the model's listeners that everything below rootNode changed.
     * Each category that has leaves is then expanded and its first leaf made visible. The
     * child-count guard matters because getChildAt(0) throws on a node with no children.
     */
    private void refreshView() {
        treeModel.nodeStructureChanged(rootNode);
        if (nodeMovies != null && nodeMovies.getChildCount() > 0) {
            expandPath(new TreePath(nodeMovies.getPath()));
            makeVisible(new TreePath( ( (DefaultMutableTreeNode) nodeMovies.getChildAt(0)).
                                      getPath()));
        }
        if (nodeActors != null && nodeActors.getChildCount() > 0) {
            expandPath(new TreePath(nodeActors.getPath()));
            makeVisible(new TreePath( ( (DefaultMutableTreeNode) nodeActors.getChildAt(0)).
                                      getPath()));
        }
        if (nodeDirectors != null && nodeDirectors.getChildCount() > 0) {
            expandPath(new TreePath(nodeDirectors.getPath()));
            makeVisible(new TreePath( ( (DefaultMutableTreeNode) nodeDirectors.getChildAt(0)).
                                      getPath()));
        }
        if (nodeProducers != null && nodeProducers.getChildCount() > 0) {
            expandPath(new TreePath(nodeProducers.getPath()));
            makeVisible(new TreePath( ( (DefaultMutableTreeNode) nodeProducers.getChildAt(0)).
                                      getPath()));
        }
    }

    /**
     * Keeps only the selected leaves: they are copied into fresh category nodes, the tree is
     * cleared, and the non-empty categories are attached in the order Movies, Actors, Directors,
     * Producers. With no selection the method returns before anything changes. If the selection
     * holds only category rows, the tree ends empty.
     */
    public void trimSelection() {
        DefaultMutableTreeNode newNodeMovies = new DefaultMutableTreeNode("Movies");
        DefaultMutableTreeNode newNodeActors = new DefaultMutableTreeNode("Actors");
        DefaultMutableTreeNode newNodeDirectors = new DefaultMutableTreeNode("Directors");
        DefaultMutableTreeNode newNodeProducers = new DefaultMutableTreeNode("Producers");

        TreePath[] selectedItems = getSelectionPaths();
        // nothing selected, nothing to do
        if (selectedItems == null) return;
        for (int i=0;i<selectedItems.length;i++) {
            // check if this is a leave-nodes
            if (selectedItems[i].getPathCount() == 3) {
                // add to new Tree
                if (selectedItems[i].getPathComponent(1).toString().equals("Actors")) {
                    newNodeActors.add(new DefaultMutableTreeNode(selectedItems[i].getPathComponent(2).
                                                                 toString()));
                } else {
                    if (selectedItems[i].getPathComponent(1).toString().equals("Movies")) {
                        newNodeMovies.add(new DefaultMutableTreeNode(selectedItems[i].getPathComponent(2).
                                toString()));
                        System.out.println("Adding to nodeMovies: "+selectedItems[i].getPathComponent(2).
                                           toString());
                    } else {
                        if (selectedItems[i].getPathComponent(1).toString().equals("Directors")) {
                            newNodeDirectors.add(new DefaultMutableTreeNode(selectedItems[i].getPathComponent(2).
                                    toString()));
                        } else { // 'Producers'
                            newNodeProducers.add(new DefaultMutableTreeNode(selectedItems[i].getPathComponent(2).
                                    toString()));
                        }
                    }
                }
            }
        }
        // Baum loeschen und neuaufbauen
        clearTree();
        // clearTree has just replaced rootNode, so the new categories are attached to the fresh
        // root and model.
        if (newNodeMovies.getChildCount() > 0) {
            nodeMovies = newNodeMovies;
            rootNode.add(nodeMovies);
        } else
            nodeMovies = null;
        if (newNodeActors.getChildCount() > 0) {
            nodeActors = newNodeActors;
            rootNode.add(nodeActors);
        } else
            nodeActors = null;
        if (newNodeDirectors.getChildCount() > 0) {
            nodeDirectors = newNodeDirectors;
            rootNode.add(nodeDirectors);
        } else
            nodeDirectors = null;
        if (newNodeProducers.getChildCount() > 0) {
            nodeProducers = newNodeProducers;
            rootNode.add(nodeProducers);
        } else
            nodeProducers = null;
        refreshView();
    }

    /**
     * Drag-source callbacks for drags started in this tree; only the end of the drag does
     * anything.
     */
    class JTreeDragSourceListener implements DragSourceListener {

        /**
          * Called as the hotspot enters a platform dependent drop site.
          *
          * @param dsde DragSourceDragEvent
          */
        public void dragEnter(DragSourceDragEvent dsde) {
        }

        /**
         * Called as the hotspot exits a platform dependent drop site.
         *
         * @param dse DragSourceEvent
         */
        public void dragExit(DragSourceEvent dse) {
        }

        /**
         * Called as the hotspot moves over a platform dependent drop site.
         *
         * @param dsde DragSourceDragEvent
         */
        public void dragOver(DragSourceDragEvent dsde) {
        }

        /**
         * Called when the drag and drop operation has ended.
         *
         * @param dse DragSourceDropEvent
         */
        public void dragDropEnd(DragSourceDropEvent dse) {
            // the drag is over, so a later drop from outside finds no source tree
            dragSourceTree = null;
        }

        /**
         * Called when the user has changed the drop action.
         *
         * @param dsde - the DragSourceDragEvent
         */
        public void dropActionChanged(DragSourceDragEvent dsde) {
        }
    }
}
