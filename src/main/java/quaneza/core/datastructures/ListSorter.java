/*
 * Sorts a List in one of two modes chosen by the constructor. With string references it runs a
 * radix sort starting from the last character. Each Element holds a source index and its reference
 * string's character codes. fillBuckets deals the elements queue into 128 bucket queues by one
 * character, and emptyBuckets gathers them back in bucket order, once per pass. With weights it
 * merge-sorts a copy of the data and a copy of the weights together. The bucket mode consumes its
 * elements queue, so a second sort() returns an empty list.
 */
package quaneza.core.datastructures;

public class ListSorter<T>{

    private static int bucketSize = 128;
    private static int highestChar = bucketSize - 1;

    private List<T> source;
    private Queue<Element> elements;

    /**
     * Holds Queue<Element> objects; Java cannot create an array of that generic type, so reads
     * cast back.
     */
    private Object[] buckets;

    /**
     * Number of radix passes, set to the longest reference string's length.
     */
    private int passes = 0;
    private List<T> data;
    private Integer[] weights;
    private boolean descendingOrder = false;
    private boolean useBucketSort = false;

    ListSorter(List<T> source){
        this.source = source;
        buckets = new Object[bucketSize];
        for(int i = 0; i < bucketSize; i++){
            buckets[i] = new Queue<Element>();
        }
        elements = new Queue<Element>();
        useBucketSort = true;
    }

    /**
     * Reads one reference per source index, so reference needs at least source.size() non-null
     * entries; entry i sorts source element i.
     */
    public ListSorter(List<T> source, List<String> reference){
        this(source);
        int size = source.size();
        int length = 0;
        for(int i = 0; i < size; i++){
            if((length = reference.get(i).length()) > passes){
                passes = length;
            }
            elements.add(new Element(i, reference.get(i)));
        }
        useBucketSort = true;
    }

    public ListSorter(List<T> source, String[] reference){
        this(source);
        int size = source.size();
        int length = 0;
        for(int i = 0; i < size; i++){
            if((length = reference[i].length()) > passes){
                passes = length;
            }
            elements.add(new Element(i, reference[i]));
        }
        useBucketSort = true;
    }

    /**
     * Sorts a copy of data, so the caller's list is unchanged; the weights are copied into an
     * Integer array.
     */
    public ListSorter(List<T> data, List<Integer> weights, boolean integerWeights){
        this.data = data.copy();
        this.weights = weights.toArray(new Integer[weights.size()]);
        useBucketSort = false;
    }

    public ListSorter(List<T> data, int[] weights){
        this.data = data.copy();
        this.weights = new Integer[weights.length];
        for(int i = 0; i < weights.length; i++){
            this.weights[i] = weights[i];
        }
        useBucketSort = false;
    }

    public ListSorter(List<T> data, Integer[] reference){
        this.data = data.copy();
        this.weights = new Integer[reference.length];
        for(int i = 0; i < reference.length; i++){
            this.weights[i] = reference[i];
        }
        useBucketSort = false;
    }

    public List<T> sort(boolean descendingOrder){
        if(useBucketSort){
            // Each pass keys on one character counted from the end of the string. Strings are
            // right-aligned, so a short string acts as if padded with code 0 in front, e.g. "b"
            // lands before "ab" because pass 1 compares 0 with 'a'.
            for(int pass = 0; pass < passes; pass++){
                fillBuckets(pass);
                emptyBuckets();
            }
            List<T> build = new List<T>();
            // The queue ends in ascending bucket order; this branch keeps that order, while the
            // other reverses it through a Stack.
            if(descendingOrder){
                while(!elements.isEmpty()){
                    build.add(source.get(elements.remove().sourceIndex));
                }
                return build;
            }
            else{
                Stack<T> reverse = new Stack<T>();
                while(!elements.isEmpty()){
                    reverse.push(source.get(elements.remove().sourceIndex));
                }
                while(!reverse.isEmpty()){
                    build.add(reverse.pop());
                }
                return build;
            }
        }
        else{
            this.descendingOrder = descendingOrder;
            mergeSort(data, weights);
            return data;
        }
    }
    
    private void fillBuckets(int pass){
        Element element = null;
        Queue<Element> bucket = null;
        while(!(elements.isEmpty())){
            element = elements.remove();
            bucket = (Queue)(buckets[element.toBucketIndex(pass)]);
            bucket.add(element);
        }
    }

    private void emptyBuckets(){
        Queue<Element> bucket = null;
        // Gathering from bucket 0 upward and first-in-first-out within each bucket keeps equal
        // keys in their earlier order, which later passes rely on.
        for(int i = 0; i < bucketSize; i++){
            bucket = (Queue)(buckets[i]);
            while(!(bucket.isEmpty())){
                elements.add(bucket.remove());
            }
        }
    }
    
    // Customizable merge-sort implementation that can simultaneously sort a reference set of weight and data set
    private void mergeSort(List<T> data, Integer[] weights){
        if(data != null && data.size() > 1){
            if(weights != null && weights.length > 1){
                // Mismatched lengths leave data unsorted, as do null weights or fewer than two, so
                // sort() then returns the unsorted copy.
                if(data.size() != weights.length){
                    return;
                }
                // set() writes straight into the backing array without checking size(), so this
                // empty list with capacity data.size() can serve as scratch space at any index.
                List<T> tempData = new List<T>(data.size());
                Integer[] tempWeights = new Integer[weights.length];
        
                for(int i = 0; i < weights.length; i++){
                    tempWeights[i] = weights[i];
                }
        
                if(descendingOrder){
                    mergeSortDescending(data, weights, tempData, tempWeights, 0, data.size() - 1);
                }
                else{
                    mergeSortAscending(data, weights, tempData, tempWeights, 0, data.size() - 1);
                }
            }
        }
    }

    private void mergeSortDescending(List<T> data, Integer[] weights, List<T> tempData, Integer[] tempWeights, int left, int right){
        if (left >= right){
            return;
        }
        // Written this way so left + right cannot overflow int.
        int mid = (left + ((right - left) / 2));
        mergeSortDescending(data, weights, tempData, tempWeights, left, mid);
        mergeSortDescending(data, weights, tempData, tempWeights, mid + 1, right);
        mergeDescending(data, weights, tempData, tempWeights, left, mid, right);
    }

    private void mergeSortAscending(List<T> data, Integer[] weights, List<T> tempData, Integer[] tempWeights, int left, int right){
        if (left >= right){
            return;
        }
        int mid = (left + ((right - left) / 2));
        mergeSortAscending(data, weights, tempData, tempWeights, left, mid);
        mergeSortAscending(data, weights, tempData, tempWeights, mid + 1, right);
        mergeAscending(data, weights, tempData, tempWeights, left, mid, right);
    }

    private void mergeDescending(List<T> data, Integer[] weights, List<T> tempData, Integer[] tempWeights, int left, int mid, int right){
        int i, j, k;
        // Copies the range into scratch so the merge can overwrite data and weights in place.
        for(i = left; i <= right; i++){
            tempData.set(i, data.get(i));
            tempWeights[i] = weights[i];
        }
        i = left;
        j = mid + 1;
        k = left;
        // Taking the left run on ties keeps equal weights in input order, so the sort is stable.
        while(i <= mid && j <= right){
            if(tempWeights[i] >= tempWeights[j]){ // data is sorted descending
                data.set(k, tempData.get(i));
                weights[k] = tempWeights[i];
                i++;
            }
            else{
                data.set(k, tempData.get(j));
                weights[k] = tempWeights[j];
                j++;
            }
            k++;
        }
        // Only left-run leftovers need copying: when the left run runs out first, k equals j and
        // the remaining right elements already sit in their final slots.
        while(i <= mid){
            data.set(k, tempData.get(i));
            weights[k] = tempWeights[i];
            i++;
            k++;
        }
    }
    
    private void mergeAscending(List<T> data, Integer[] weights, List<T> tempData, Integer[] tempWeights, int left, int mid, int right){
        int i, j, k;
        for(i = left; i <= right; i++){
            tempData.set(i, data.get(i));
            tempWeights[i] = weights[i];
        }
        i = left;
        j = mid + 1;
        k = left;
        while(i <= mid && j <= right){
            if(tempWeights[i] <= tempWeights[j]){ // data is sorted ascending
                data.set(k, tempData.get(i));
                weights[k] = tempWeights[i];
                i++;
            }
            else{
                data.set(k, tempData.get(j));
                weights[k] = tempWeights[j];
                j++;
            }
            k++;
        }
        while(i <= mid){
            data.set(k, tempData.get(i));
            weights[k] = tempWeights[i];
            i++;
            k++;
        }
    }

    /**
     * Holds a reference string as character codes ordered last character first, so index p is the
     * key for radix pass p.
     */
    private class Element{
        
        public int sourceIndex;
        private int[] charsAsInts;
        
        public Element(int sourceIndex, String sortString){
            this.sourceIndex = sourceIndex;
            int temp = 0;
            int length = sortString.length();
            int lengthMinus = length - 1;
            charsAsInts = new int[length];
            // characters are stored last-first; anything outside the buckets is clamped to the highest one
            for(int i = 0; i < length; i++){
                temp = sortString.charAt(i);
            	charsAsInts[lengthMinus - i] = (temp >= bucketSize) ? highestChar : temp;
            }
        }
        
        public int toBucketIndex(int index){
            if(index < charsAsInts.length){
                return charsAsInts[index];        
            }
            // Past a string's start the key is 0, the lowest bucket.
            return 0;
        }
        
    }
    
}
