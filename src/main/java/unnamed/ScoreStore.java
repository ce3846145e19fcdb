/*
 * Persists key/value pairs in record 1 of the RMS store "Nirvana_BWB" as a single UTF string of
 * the form key|value~key|value~. load parses that string into two parallel Vectors, and save
 * writes them back. A five-entry top-score table, highest first, lives on top under the keys TOP_0
 * to TOP_4. All state is static behind a lazy singleton. load should run before addScore so stored
 * scores are seen, and addScore changes only memory until save is called.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
  * 保存最高成绩的紧凑类
 **/
public final class ScoreStore {
    private ScoreStore() {
    }
    private static ScoreStore instance;
    private static RecordStore rs;
    private static Vector vKeys, vValues;
    
    //单例模式的实现
    public static ScoreStore getInstance() {
        if (instance == null) {
            instance = new ScoreStore();
        }
        return instance;
    }
    
    //加载得分表
    public final void load() throws Exception {
        String status = null;//状态
        rs = RecordStore.openRecordStore(
                "Nirvana_BWB", true);// 打开记录表，不存在时创建
        // On a first run the store is created empty, so nothing is parsed and the vectors are left
        // as they were.
        if (rs != null && rs.getNumRecords() != 0) {//判断记录表中是否有记录
            byte[] data = rs.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream in = new DataInputStream(bais);
            status = in.readUTF();
            //调用close()关闭
            try {
                in.close();
                bais.close();
                rs.closeRecordStore();//关闭记录表
            } catch (Exception e1) {
            }
        } else if (rs != null) {
            rs.closeRecordStore();//没有记录时也关闭记录表
        }
        // A missing or empty string leaves the current pairs untouched.
        if (status != null && !status.equals("")) {
            parseData(status);
        }
    }

    //保存得分表
    public final void save() throws Exception {
        // 保存状态
        rs = RecordStore.openRecordStore("Nirvana_BWB", true);
        // With no pairs in memory, an empty string is stored.
        String sts = "";
        // 若状态不为空，则保存
        if (vKeys != null && vValues != null) {
            StringBuffer sb = new StringBuffer();
            int i;
            // 以key|~的组合进行状态存储
            for (i = 0; i < vKeys.size(); i++) {
                sb.append(vKeys.elementAt(i));
                sb.append("|");
                sb.append(vValues.elementAt(i));
                sb.append("~");
            }
            sts = sb.toString();
        }
        String str = sts;
        
        byte[] data = StringUtil.toUtfBytes(str); //转换格式
        
        //更新状态表
        if (rs != null && rs.getNumRecords() != 0) {
            // RMS record IDs start at 1, so the first record added becomes the one that load
            // reads.
            rs.setRecord(1, data, 0, data.length);
        } else {
            rs.addRecord(data, 0, data.length);
        }

        rs.closeRecordStore();
    }

    private static int[] highScores;
    private static String keyString = "TOP_";

    //加载最高记录
    public final int[] loadTopScores() {
        // A missing key reads as 0. A stored value that is not a number makes parseInt throw.
        highScores = new int[5];
        for (int i = 0; i < highScores.length; i++) {
            if (getValue(keyString + i) == null)
                highScores[i] = 0;
            else
                highScores[i] = Integer.parseInt(getValue(keyString + i));
        }
        return highScores;
    }

    //设置最新记录
    public final void addScore(int score) {
        // Builds the table from the loaded pairs on first use.
        if (highScores == null)
            loadTopScores();
        int i, temp = score;
        int max = highScores.length;
        //先找到插入位置
        for (i = 0; i < highScores.length; i++) {
            // Finds the first slot the new score strictly beats, so ties go after equal scores.
            // For [500,300,200,0,0], a score of 300 lands at index 2 and gives
            // [500,300,300,200,0]. A score no higher than all five leaves max at 5, and nothing is
            // inserted.
            if (temp > highScores[i]) {
                max = i;
                break;
            }
        }
        //再添加
        if (max < highScores.length) {  //如果更高，把其他成绩依次后移
            for (i = highScores.length - 1; i > max ; i--)
                highScores[i] = highScores[i - 1];
            highScores[max] = temp;
        }
        // All five entries are rewritten as pairs, but nothing is persisted until save.
        for (i = 0; i < highScores.length; i++)
            putValue(keyString + i , String.valueOf(highScores[i]));
    }

    //获得状态内容
    private static String getValue(String string) {
        // Returns null before any load or put has created the vectors.
        if (vKeys == null || vValues == null) {
            return null;
        } else if (vKeys.contains(string)) {
            return (String) vValues.elementAt(vKeys.indexOf(string));
        } else {
            return null;
        }
    }

    //设置状态内容
    private synchronized void putValue(String key, String value) {
        int i;
        // The first put creates both vectors and then appends. An existing key is overwritten in
        // place.
        if (vKeys == null || vValues == null) {
            vKeys = new Vector();
            vValues = new Vector();
        } else if ((i = vKeys.indexOf(key)) != -1) {
            vValues.setElementAt(value, i);
            return;
        }
        vKeys.addElement(key);
        vValues.addElement(value);
    }

    //解析状态数据
    private static void parseData(String data) {
        // A string lacking either separator is ignored and the old pairs stay.
        if (data == null || data.indexOf("|") == -1
                || data.indexOf("~") == -1) {
            return;
        }
        vKeys = new Vector();
        vValues = new Vector();
        String temp = data;
        do {
            // Each pass takes the key up to '|' and the value up to the next '~'. It stops when
            // that '~' is the last character, so "A|1~B|2~" gives A=1 and then B=2.
            vKeys.addElement(temp.substring(0, temp.indexOf("|")));
            temp = temp.substring(temp.indexOf("|") + 1, temp.length());
            vValues.addElement(temp.substring(0, temp.indexOf("~")));
            if (temp.indexOf("~") + 1 >= temp.length()) {
                break;
            } else {
                temp = temp.substring(temp.indexOf("~") + 1, temp.length());
            }
        } while (true);
    }
}
