/*
 * Sorts a list of items by a parallel list of integer weights with a top-down merge sort, moving
 * each item together with its weight. The constructor takes the lists returned by copy(). sort
 * sets the direction and runs the recursion, and merge works through two scratch lists allocated
 * once per sort. main times this sorter against ListSorter on the same random data.
 */
package test;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListSorter;

import java.util.Random;

public class ListMergeSortOld<T> 
{
    private List<T> data;
    private List<Integer> weights;
    /**
     * Read by merge on every comparison, so sort must set it before the recursion starts.
     */
    private boolean descendingOrder = false;
    
    public ListMergeSortOld(List<T> data, List<Integer> weights)
    {
        this.data = data.copy();
        this.weights = weights.copy();
    }
    
    public List<T> sort(boolean descendingOrder)
    {
        this.descendingOrder = descendingOrder;
        mergeSort(data, weights);
        return data;
    }
    
    public static void main(String[] args)
    {
        //rough test of the thing...
        List<String> testData = new List<>();
        List<Integer> testWeights = new List<>();
        boolean DescedOrder = false;
        // The fixed seed makes each run sort the same 10000 values, and each string is its
        // weight's text, so the printed order can be checked by eye.
        Random random = new Random(12345L);
        for(int i=0; i<10000; i++)
        {
            int randomInt = random.nextInt();
            testData.add(""+(randomInt));
            testWeights.add(randomInt);
        }
        
        List<String> outputData = null;
        long start = System.nanoTime();
        for(int i=0; i<100; i++)
        {
            ListMergeSortOld<String> sorter = new ListMergeSortOld<>(testData, testWeights);
            outputData = sorter.sort(DescedOrder);
        }
        System.out.println("Merge Sort Time: " + ((System.nanoTime()-start)/1000)+"us");
        for(int i=0; i<5; i++)
            System.out.println(outputData.get(i));
        
        start = System.nanoTime();
        for(int i=0; i<100; i++)
        {
            ListSorter<String> sorter = new ListSorter<>(testData, testWeights.toArray(new Integer[testWeights.size()]));
            outputData = sorter.sort(DescedOrder);
        }
        System.out.println("List Sorter Time: " + ((System.nanoTime()-start)/1000)+"us");
        for(int i=0; i<5; i++)
            System.out.println(outputData.get(i));
        System.out.println("Original List:");
        for(int i=0; i<5; i++)
            System.out.println(testData.get(i));
    }
    
    private void mergeSort(List<T> data, List<Integer> weights)
    {
        // Lists of size 0 or 1, or data and weights of different sizes, are returned unchanged
        // rather than sorted.
        if(data==null || data.size()<=1)
            return;
        if(weights==null || weights.size()<=1)
            return;
        else if(data.size()!=weights.size())
        {
            return;
        }
        List<T> tempData = new List<>(data.size());
        List<Integer> tempWeights = new List<>(weights.size());
        mergeSort(data, weights, tempData, tempWeights, 0, data.size()-1);    
    }
    
    private void mergeSort(List<T> data, List<Integer> weights, List<T> tempData, List<Integer> tempWeights, int left, int right)
    {            
        // Splits left..right at a midpoint computed as left + (right-left)/2, which avoids adding
        // the two indices; a one-element range is already sorted.
        if(left<right)
        {
            // Find the middle point
            int mid = left + (right-left)/2;
 
            // Sort first and second halves
            mergeSort(data, weights, tempData, tempWeights, left, mid);
            mergeSort(data, weights, tempData, tempWeights, mid+1, right);
 
            // Merge the sorted halves
            merge(data, weights, tempData, tempWeights, left, mid, right);
        }
    }
    
    // Merges two sorted ranges of data.
    // First range is data[left..mid]
    // Second range is data[mid+1..right]
    private void merge(List<T> data, List<Integer> weights, List<T> tempData, List<Integer> tempWeights, int left, int mid, int right)
    {
        // copy from original lists to the temp lists
        for(int i=left; i<=right; i++)
        {
            // Copying the whole range first lets the merge write back into data and weights from
            // position left without overwriting values not yet read.
            tempData.set(i, data.get(i));
            tempWeights.set(i, weights.get(i));
        }

        int i = left;
        int j = mid+1;
        int k = left;

        while(i<=mid && j<=right)
        {
            if(descendingOrder)
            {
                // Ties take the element from the left half in both directions, so equal weights
                // keep their input order and the sort is stable.
                if(tempWeights.get(i) >= tempWeights.get(j))
                {
                    data.set(k, tempData.get(i));
                    weights.set(k, tempWeights.get(i));
                    i++;
                }
                else
                {
                    data.set(k, tempData.get(j));
                    weights.set(k, tempWeights.get(j));
                    j++;
                }
                k++;
            }
            else // ascending order
            {
                // For example, left weights [1, 4] and right [2, 3] write 1, 2 and 3, then the
                // right half runs out and 4 is copied by the loop below.
                if(tempWeights.get(i) <= tempWeights.get(j))
                {
                    data.set(k, tempData.get(i));
                    weights.set(k, tempWeights.get(i));
                    i++;
                }
                else
                {
                    data.set(k, tempData.get(j));
                    weights.set(k, tempWeights.get(j));
                    j++;
                }
                k++;
            }
        }

        // Copy the remaining elements of the first range; the second range is already in place
        while(i<=mid)
        {
            // Leftover right-half elements need no copy: once the left half runs out, k equals j,
            // so they already sit at their final positions.
            data.set(k, tempData.get(i));
            weights.set(k, tempWeights.get(i));
            i++;
            k++;
        }
    }
}
