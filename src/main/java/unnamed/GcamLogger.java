/*
 * Debug logging helpers for an Android app. Class initialization clears the logcat buffer and
 * restarts logcat, writing to a timestamped file under Gcam/log on external storage, and also
 * redirects System.out and System.err to files there. Static helpers format booleans, numbers,
 * strings, objects and arrays into "name : value" text and send it to Log.i under the DevLog tag
 * while loggingEnabled is true; LogShow shows a toast instead. LogShow and getContext reach the
 * application through reflection on AppGlobals, since no Context is passed in. The float-array
 * helpers pick a label from a number and print nine array elements after an "iso" prefix.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;

public class GcamLogger {

    /**
     * Read by the second static block and by logInfo. Its initializer runs before both static
     * blocks because static initializers run in textual order, so the capture starts unless this
     * initializer is changed to false.
     */
    static boolean loggingEnabled = true;

    /**
     * Has no body, but calling it the first time still forces class initialization, which runs
     * both static blocks and starts the log capture.
     */
    public static void run() {

    }

    static {
        // Runs during class initialization, before the StartLogging block further down.
        new Starter();
    }

    /**
     * Each call deletes earlier .txt logs, clears the logcat buffer and replaces System.out and
     * System.err for the whole process, so it is meant to run once from the static block.
     */
    private static void StartLogging() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Gcam");
        String tempPath = file + File.separator;
        File tempFile = new File(tempPath);
        // File drops the trailing separator of tempPath, so filePath becomes <external
        // storage>/Gcam/log.
        String filePath = tempFile + File.separator + "log";
        tempFile = new File(filePath);

        // remove the old log files
        if (tempFile.exists()) {
            // listFiles returns null if the path is not a directory or cannot be read, which the
            // null check covers; only names ending in .txt are deleted, so other files in the
            // folder stay.
            File[] logFiles = tempFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".txt");
                }
            });
            if (logFiles != null) {
                for (File f : logFiles) {
                    f.delete();
                }
            }
        } else {
            tempFile.mkdirs();
        }

        // Each name calls currentTimeMillis separately, so the three timestamps can differ by a
        // few milliseconds.
        File logcatOUT = new File(tempFile, "logcatSTDOUT" + System.currentTimeMillis() + ".txt");
        File logcatErr = new File(tempFile, "logcatSTDERR" + System.currentTimeMillis() + ".txt");
        File logcat = new File(tempFile, "logcat" + System.currentTimeMillis() + ".txt");

        try {
            // exec starts each command as a separate process and returns without waiting for it;
            // the second command keeps running and writes the log into the logcat file.
            Runtime.getRuntime().exec("logcat -c");
            Runtime.getRuntime().exec("logcat -f " + logcat);
            FileOutputStream fout = new FileOutputStream(logcatOUT);
            FileOutputStream ferr = new FileOutputStream(logcatErr);
            // From here on, everything printed through System.out or System.err in this process,
            // including printStackTrace calls elsewhere in this class, goes to these files rather
            // than to logcat.
            System.setOut(new java.io.PrintStream(fout));
            System.setErr(new java.io.PrintStream(ferr));
        } catch (IOException e) {
            // If a step above failed, this trace goes to whatever System.err is at that moment.
            e.printStackTrace();
        }
    }

    /**
     * Shows "title | msg" as a short centered toast. Any failure, including a null application or
     * a reflection error, is swallowed, so callers never see an exception and nothing is shown.
     */
    public static void LogShow(String title,String msg){
        try {
            // getInitialApplication is static, so invoke is given a null receiver.
            Application application= (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null,null);
            assert application != null;
            // The toast is built from the application context of a context created for the app's
            // own package with its code included.
            @SuppressLint("WrongConstant") Context context=application.createPackageContext(application.getPackageName(),Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
            Toast toast = Toast.makeText(context, title + " | " + msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }catch (Exception ignored){

        }
    }

    static {
        // loggingEnabled is already true here because its initializer ran earlier in textual
        // order.
        if (loggingEnabled) {
            StartLogging();
        }
    }

    /**
     * Sink for every log* helper. Each helper builds its text before calling this, so the string
     * work still happens when logging is off.
     */
    public static void logInfo(String message) {
        if (loggingEnabled) {
            Log.i("DevLog", message);
        }
    }

    /**
     * Goes to a toast, not to logcat; e.g. showValue("x", 3) shows "Show  | x : 3".
     */
    public static void showValue(Object value, int num) {
        LogShow("Show ", value + " : " + num);
    }
    /**
     * Formats as "logName : value"; e.g. logBoolean("flash", true) logs "flash : true".
     */
    public static void logBoolean(String logName, boolean value) {
        logInfo(logName + " : " + String.valueOf(value));
    }

    public static void logBoolean(boolean value) {
        logInfo("Boolean: " + String.valueOf(value));
    }

    /**
     * Logs the value as passed; e.g. 2.5f gives "logFloat: 2.5".
     */
    public static void logFloat(float value) {
        Math.round(value);
        logInfo("logFloat: " + String.valueOf(value));
    }

    public static void logFloat(String logName, float value) {
        logInfo(logName + " : " + String.valueOf(value));
    }

    public static void logInt(int value) {
        logInfo("logINT: " + String.valueOf(value)

        );
    }

    public static void logInt(String logName, int value) {
        logInfo(logName + " : " + String.valueOf(value));
    }

    public static void logLong(long value) {
        logInfo("logLong: " + String.valueOf(value));
    }

    public static void logMSG(String msg) {
        logInfo("MSG: " + msg);
    }

    public static void logMSG(String logName, String msg) {
        logInfo(logName + " : " + msg);
    }

    /**
     * Uses plain string concatenation, so an array prints its default type-and-hash form; the
     * two-argument overload expands arrays through ValueToString.
     */
    public static void logObject(Object object) {
        logInfo("logObject: " + object);
    }

    /**
     * e.g. logObject("sizes", new int[]{4, 3}) logs "sizes : [ 4, 3]".
     */
    public static void logObject(String logName, Object object) {
        logInfo(logName + " : " + ValueToString(object));
    }

    /**
     * Instance method, so it needs a GcamLogger object. It checks contains first and returns false
     * for an absent key; otherwise it returns the stored value, boxed to Boolean.
     */
    public Boolean getBoolean(String name) {
        //默认值false
        SharedPreferences read = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean bln = read.contains(name);
        if (bln) {
            bln = read.getBoolean(name, false);
        }
        return bln;
    }

    @SuppressLint("WrongConstant")
    public Context getContext(){
        Context context=null;
        try {
            Application application= (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null,null);
            assert application != null;
            context=application.createPackageContext(application.getPackageName(),Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException |
                 NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * Recursively formats arrays of any element type, primitive ones included, through
     * java.lang.reflect.Array. For example, new Object[]{new int[]{1, 2}, null} becomes "[ [ 1,
     * 2], <null>]" and an empty array becomes "[ ]".
     */
    private static String ValueToString(Object value) {
        String valueString;
        if (value != null) {
            if (value.getClass().isArray()) {
                StringBuilder builder = new StringBuilder();

                builder.append("[ ");

                int arrLength = Array.getLength(value);

                for (int i = 0; i < arrLength; i++) {
                    builder.append(ValueToString(Array.get(value, i)));

                    // The separator is skipped after the last element, so there is no trailing
                    // comma before the closing bracket.
                    if (i != arrLength - 1) {
                        builder.append(", ");
                    }
                }

                builder.append(']');

                return builder.toString();
            } else {
                valueString = value.toString();
            }
        } else {
            valueString = "<null>";
        }
        return valueString;
    }

    /**
     * Only builds and returns the string; nothing is logged.
     */
    public static String logPrint(String name, int value) {
        return name + " : " + value;
    }

    /**
     * Needs at least eleven elements. Element 9 is used as the label, and elements 0 to 10 follow
     * it in order.
     */
    public static void logPrintString(String[] value) {
        GcamLogger.logInfo("CamcorderProfile " + value[9] + " : " + value[0] + ", " + value[1] + ", " + value[2] + ", " + value[3] + ", " + value[4] + ", " + value[5] + ", " + value[6] + ", " + value[7] + ", " + value[8] + ", " + value[9] + ", " + value[10]);
    }

    /**
     * Needs at least nine elements and prints only the first nine, each followed by an f; e.g.
     * name "160" gives "iso 160 : 1.0f, 2.0f" and so on.
     */
    public static void logPrintFloat(String name, float[] value) {
        GcamLogger.logInfo("iso " + name + " : " + value[0] + "f, " + value[1] + "f, " + value[2] + "f, " + value[3] + "f, " + value[4] + "f, " + value[5] + "f, " + value[6] + "f, " + value[7] + "f, " + value[8] + "f");
    }

    /**
     * Maps number to the upper bound of its interval and passes that bound as the label; e.g. 145
     * gives "160" and 600 gives "720". Intervals are 10 wide up to 140, then widen and vary: 100
     * wide from 720 to 5020, 1000 wide up to 10020, 100 wide again to 10920, then one jump to
     * 20020. A number of zero or less, or above 20320, logs nothing.
     */
    public static void logPrintFarray(float[] value, int number) {

        if (number > 0 && number <= 10) {
            logPrintFloat("10", value);
        } else if (number > 10 && number <= 20) {
            logPrintFloat("20", value);
        } else if (number > 20 && number <= 30) {
            logPrintFloat("30", value);
        } else if (number > 30 && number <= 40) {
            logPrintFloat("40", value);
        } else if (number > 40 && number <= 50) {
            logPrintFloat("50", value);
        } else if (number > 50 && number <= 60) {
            logPrintFloat("60", value);
        } else if (number > 60 && number <= 70) {
            logPrintFloat("70", value);
        } else if (number > 70 && number <= 80) {
            logPrintFloat("80", value);
        } else if (number > 80 && number <= 90) {
            logPrintFloat("90", value);
        } else if (number > 90 && number <= 100) {
            logPrintFloat("100", value);
        } else if (number > 100 && number <= 110) {
            logPrintFloat("110", value);
        } else if (number > 110 && number <= 120) {
            logPrintFloat("120", value);
        } else if (number > 120 && number <= 130) {
            logPrintFloat("130", value);
        } else if (number > 130 && number <= 140) {
            // This interval spans 20, so there is no 150 label; the same holds for the intervals
            // ending at 200, 310 and 410.
            logPrintFloat("140", value);
        } else if (number > 140 && number <= 160) {
            logPrintFloat("160", value);
        } else if (number > 160 && number <= 170) {
            logPrintFloat("170", value);
        } else if (number > 170 && number <= 180) {
            logPrintFloat("180", value);
        } else if (number > 180 && number <= 200) {
            logPrintFloat("200", value);
        } else if (number > 200 && number <= 210) {
            logPrintFloat("210", value);
        } else if (number > 210 && number <= 220) {
            logPrintFloat("220", value);
        } else if (number > 220 && number <= 230) {
            logPrintFloat("230", value);
        } else if (number > 230 && number <= 240) {
            logPrintFloat("240", value);
        } else if (number > 240 && number <= 250) {
            logPrintFloat("250", value);
        } else if (number > 250 && number <= 260) {
            logPrintFloat("260", value);
        } else if (number > 260 && number <= 270) {
            logPrintFloat("270", value);
        } else if (number > 270 && number <= 280) {
            logPrintFloat("280", value);
        } else if (number > 280 && number <= 290) {
            logPrintFloat("290", value);
        } else if (number > 290 && number <= 310) {
            logPrintFloat("310", value);
        } else if (number > 310 && number <= 320) {
            logPrintFloat("320", value);
        } else if (number > 320 && number <= 330) {
            logPrintFloat("330", value);
        } else if (number > 330 && number <= 340) {
            logPrintFloat("340", value);
        } else if (number > 340 && number <= 350) {
            logPrintFloat("350", value);
        } else if (number > 350 && number <= 360) {
            logPrintFloat("360", value);
        } else if (number > 360 && number <= 370) {
            logPrintFloat("370", value);
        } else if (number > 370 && number <= 380) {
            logPrintFloat("380", value);
        } else if (number > 380 && number <= 390) {
            logPrintFloat("390", value);
        } else if (number > 390 && number <= 410) {
            logPrintFloat("410", value);
        } else if (number > 410 && number <= 520) {
            logPrintFloat("520", value);
        } else if (number > 520 && number <= 720) {
            logPrintFloat("720", value);
        } else if (number > 720 && number <= 820) {
            logPrintFloat("820", value);
        } else if (number > 820 && number <= 920) {
            logPrintFloat("920", value);
        } else if (number > 920 && number <= 1020) {
            logPrintFloat("1020", value);
        } else if (number > 1020 && number <= 1120) {
            logPrintFloat("1120", value);
        } else if (number > 1120 && number <= 1220) {
            logPrintFloat("1220", value);
        } else if (number > 1220 && number <= 1320) {
            logPrintFloat("1320", value);
        } else if (number > 1320 && number <= 1420) {
            logPrintFloat("1420", value);
        } else if (number > 1420 && number <= 1520) {
            logPrintFloat("1520", value);
        } else if (number > 1520 && number <= 1620) {
            logPrintFloat("1620", value);
        } else if (number > 1620 && number <= 1720) {
            logPrintFloat("1720", value);
        } else if (number > 1720 && number <= 1820) {
            logPrintFloat("1820", value);
        } else if (number > 1820 && number <= 1920) {
            logPrintFloat("1920", value);
        } else if (number > 1920 && number <= 2020) {
            logPrintFloat("2020", value);
        } else if (number > 2020 && number <= 2120) {
            logPrintFloat("2120", value);
        } else if (number > 2120 && number <= 2220) {
            logPrintFloat("2220", value);
        } else if (number > 2220 && number <= 2320) {
            logPrintFloat("2320", value);
        } else if (number > 2320 && number <= 2420) {
            logPrintFloat("2420", value);
        } else if (number > 2420 && number <= 2620) {
            logPrintFloat("2620", value);
        } else if (number > 2620 && number <= 2720) {
            logPrintFloat("2720", value);
        } else if (number > 2720 && number <= 2820) {
            logPrintFloat("2820", value);
        } else if (number > 2820 && number <= 2920) {
            logPrintFloat("2920", value);
        } else if (number > 2920 && number <= 3020) {
            logPrintFloat("3020", value);
        } else if (number > 3020 && number <= 3120) {
            logPrintFloat("3120", value);
        } else if (number > 3120 && number <= 3320) {
            logPrintFloat("3320", value);
        } else if (number > 3320 && number <= 3420) {
            logPrintFloat("3420", value);
        } else if (number > 3420 && number <= 3520) {
            logPrintFloat("3520", value);
        } else if (number > 3520 && number <= 3620) {
            logPrintFloat("3620", value);
        } else if (number > 3620 && number <= 3720) {
            logPrintFloat("3720", value);
        } else if (number > 3720 && number <= 3820) {
            logPrintFloat("3820", value);
        } else if (number > 3820 && number <= 3920) {
            logPrintFloat("3920", value);
        } else if (number > 3920 && number <= 4020) {
            logPrintFloat("4020", value);
        } else if (number > 4020 && number <= 4120) {
            logPrintFloat("4120", value);
        } else if (number > 4120 && number <= 4220) {
            logPrintFloat("4220", value);
        } else if (number > 4220 && number <= 4320) {
            logPrintFloat("4320", value);
        } else if (number > 4320 && number <= 4420) {
            logPrintFloat("4420", value);
        } else if (number > 4420 && number <= 4520) {
            logPrintFloat("4520", value);
        } else if (number > 4520 && number <= 4620) {
            logPrintFloat("4620", value);
        } else if (number > 4620 && number <= 4720) {
            logPrintFloat("4720", value);
        } else if (number > 4720 && number <= 4820) {
            logPrintFloat("4820", value);
        } else if (number > 4820 && number <= 4920) {
            logPrintFloat("4920", value);
        } else if (number > 4920 && number <= 5020) {
            logPrintFloat("5020", value);
        } else if (number > 5020 && number <= 6020) {
            logPrintFloat("6020", value);
        } else if (number > 6020 && number <= 7020) {
            logPrintFloat("7020", value);
        } else if (number > 7020 && number <= 8020) {
            logPrintFloat("8020", value);
        } else if (number > 8020 && number <= 9020) {
            logPrintFloat("9020", value);
        } else if (number > 9020 && number <= 10020) {
            logPrintFloat("10020", value);
        } else if (number > 10020 && number <= 10120) {
            logPrintFloat("10120", value);
        } else if (number > 10120 && number <= 10220) {
            logPrintFloat("10220", value);
        } else if (number > 10220 && number <= 10320) {
            logPrintFloat("10320", value);
        } else if (number > 10320 && number <= 10420) {
            logPrintFloat("10420", value);
        } else if (number > 10420 && number <= 10520) {
            logPrintFloat("10520", value);
        } else if (number > 10520 && number <= 10620) {
            logPrintFloat("10620", value);
        } else if (number > 10620 && number <= 10720) {
            logPrintFloat("10720", value);
        } else if (number > 10720 && number <= 10820) {
            logPrintFloat("10820", value);
        } else if (number > 10820 && number <= 10920) {
            logPrintFloat("10920", value);
        } else if (number > 10920 && number <= 20020) {
            logPrintFloat("20020", value);
        } else if (number > 20020 && number <= 20120) {
            logPrintFloat("20120", value);
        } else if (number > 20120 && number <= 20220) {
            logPrintFloat("20220", value);
        } else if (number > 20220 && number <= 20320) {
            logPrintFloat("20320", value);
        }
    }

    /**
     * Logs data with the label 10220 only when data is non-null and non-empty, its first value is
     * below 1.01, and 0 < isoStep <= 25600. Every branch passes the same label, so the chain only
     * decides whether anything is logged. Data with one to eight elements throws inside
     * logPrintFloat.
     */
    public static void getPseudoBL(float[] data, int isoStep) {
        if (data != null) {
            if (data.length > 0) {
                if (data[0] < 1.01f) {
                    if (isoStep > 0 && isoStep <= 70) {
                        logPrintFloat("10220", data);
                    } else if (isoStep > 70 && isoStep <= 120) {
                        logPrintFloat("10220", data);
                    } else if (isoStep > 120 && isoStep <= 220) {
                        logPrintFloat("10220", data);
                    } else if (isoStep > 220 && isoStep <= 420) {
                        logPrintFloat("10220", data);
                    } else if (isoStep > 420 && isoStep <= 820) {
                        logPrintFloat("10220", data);
                    } else if (isoStep > 820 && isoStep <= 1220) {
                        logPrintFloat("10220", data);
                    } else if (isoStep > 1220 && isoStep <= 1620) {
                        logPrintFloat("10220", data);
                    } else if (isoStep > 1620 && isoStep <= 2220) {
                        logPrintFloat("10220", data);
                    } else if (isoStep <= 2200 || isoStep > 3170) {
                        if (isoStep > 3170 && isoStep <= 25600) {
                            logPrintFloat("10220", data);
                        }
                    } else {
                        // Covers 2220 < isoStep <= 3170; e.g. 3000 ends up here.
                        logPrintFloat("10220", data);
                    }

                }
            }
        }
    }

}
