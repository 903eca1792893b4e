/*
 * Declares only a node type that holds its children in an array.
 */
package quaneza.core.datastructures;

class Tree{

    public class Node{

        public Node[] nodes;

    }

}
