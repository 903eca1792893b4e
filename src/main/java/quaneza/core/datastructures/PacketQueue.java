package quaneza.core.datastructures;

public class PacketQueue{
    
    private Queue<DataQueue> queues = new Queue<DataQueue>();
    private DataQueue dataPutQueue;
    private DataQueue dataGetQueue;
    
    public PacketQueue(){
        
    }
    
    public PacketQueue(String data){
        this();
        parseData(data);
    }
    
    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        while(!(queues.isEmpty())){
            builder.append(DataQueue.compressInteger(queues.peek().size()));
            builder.append('\u0000');
            builder.append(queues.remove().toString());
        }
        return builder.toString();
    }
    
    private void parseData(String data){
        DataQueue tempQueue;
        DataQueue parsed = new DataQueue(data);
        int size = 0;
        while(!(parsed.isEmpty())){
            tempQueue = new DataQueue();
            size = parsed.getInteger();
            for(int i = 0; i < size; i++){
                tempQueue.putString(parsed.getString());
            }
            queues.add(tempQueue);
        }
    }
    
    public int size(){
        return queues.size();
    }

    public boolean isEmpty(){
        return queues.isEmpty();
    }
    
    public void startPut(){
        dataPutQueue = new DataQueue();
    }
    
    public void putString(String data){
        dataPutQueue.putString(data);
    }
    
    public void putStrings(String[] data){
        dataPutQueue.putInteger(data.length);
        dataPutQueue.putStrings(data);
    }
    
    public void putBoolean(boolean data){
        dataPutQueue.putBoolean(data);
    }
    
    public void putInteger(int data){
        dataPutQueue.putInteger(data);
    }
    
    public void putLong(long data){
        dataPutQueue.putLong(data);
    }
    
    public void putFloat(float data){
        dataPutQueue.putFloat(data);
    }
    
    public void putDouble(double data){
        dataPutQueue.putDouble(data);
    }
    
    public void endPut(){
        queues.add(dataPutQueue);
    }
    
    public void startGet(){
        if(!(queues.isEmpty())){
            dataGetQueue = queues.remove();
        }
        else{
            dataGetQueue = new DataQueue();
        }
    }
    
    public String getString(String defaultData){
        return dataGetQueue.getString(defaultData);
    }
    
    public String[] getStrings(String[] defaultData){
        int numberOf = dataGetQueue.getInteger(0);
        if(numberOf < 1){
            return defaultData;
        }
        else{
            return dataGetQueue.getStrings(numberOf);
        }
    }
    
    public boolean getBoolean(boolean defaultData){
        return dataGetQueue.getBoolean(defaultData);
    }
    
    public int getInteger(int defaultData){
        return dataGetQueue.getInteger(defaultData);
    }
    
    public long getLong(long defaultData){
        return dataGetQueue.getLong(defaultData);
    }
    
    public float getFloat(float defaultData){
        return dataGetQueue.getFloat(defaultData);
    }
    
    public double getDouble(double defaultData){
        return dataGetQueue.getDouble(defaultData);
    }
    
    public DataQueue endGet(){
        return dataGetQueue;
    }
}
