/*
 * Lets the user pick a paired Bluetooth scale from a spinner and opens an RFCOMM serial link to
 * it. Each newline-terminated ASCII line the scale sends is shown; the first line received fills
 * the filter box, and its length is recorded. Edit takes the box text as a substring to strip from
 * later lines, closes the link and reconnects to the same device by name. Save closes the link and
 * writes the device name, that substring, the length and a time stamp into the first saved entry,
 * which is kept in a Gson JSON list in shared preferences and shown in a RecyclerView. The socket,
 * streams and reader thread live in shared fields that openBT fills and closeBT shuts; Edit calls
 * closeBT before openBT replaces them.
 */
package com.example.csoulution;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class Configure extends AppCompatActivity {
    /**
     * Shows status messages and then every received line since the current connect; it scrolls
     * because of the movement method set in onCreate.
     */
    TextView myLabel;
    /**
     * Filled with the first filtered line after a connect or after it is cleared; Edit reads its
     * text as the substring to strip.
     */
    EditText weightstring;
    Button edit, save, Change;
    Spinner spinnerlist;
    ArrayAdapter<String> pairedDeviceAdapter;
    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice mmDevice;
    BluetoothSocket mmSocket;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    /**
     * readBuffer collects the bytes of the current line, up to 1024, and readBufferPosition is the
     * next free index, reset to 0 at each newline.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile so the reader thread sees the stop request that closeBT sets from the UI thread.
     */
    volatile boolean stopWorker;
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Set true only by the one-second check in openBT when the socket still reports connected;
     * Save and Edit do nothing else until then.
     */
    boolean isconnected = false;
    /**
     * Name of the selected paired device; findBT matches bonded devices against it, and Save
     * stores it.
     */
    String product = "";
    /**
     * Substring removed from every received line before it is shown; set from the filter box by
     * Edit.
     */
    String Unwanted = "";
    StringBuilder availabalestring = new StringBuilder();

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Formatted once when the activity object is built, so every save from this screen stores that
     * same minute, in the form yyyy-MM-dd HH:mm.
     */
    String myDate = format.format(new Date());
    /**
     * One dialog shared by the screen: started in onCreate and on device selection, and dismissed
     * by buildRecyclerView, a failed connect or the one-second check in openBT.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(this);

    int flag = 0;
    int status = 0;
    /**
     * Saved connection settings: filled by loadData, shown by bAdapter, changed by AddtoSharedpref
     * and written back by sharedpref.
     */
    ArrayList<ConnectionSet> BTStringlist;
    private RecyclerView blerecycler;
    private RecyclerView.LayoutManager mLayoutManager;
    private BleLIstAdpter bAdapter;
    /**
     * Length of the first filtered line placed in the filter box; it is saved with the entry.
     */
    int length;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure);

        try {
            // Turns on CloseGuard through reflection so that sockets and streams never closed are
            // reported by the runtime; if the platform blocks the lookup the screen runs without it.
            Class.forName("dalvik.system.CloseGuard").getMethod("setEnabled", boolean.class).invoke(null, true);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        // The dialog stays up until buildRecyclerView dismisses it a few lines later.
        loadingDialog.startLoading();
        // loadData must run first because buildRecyclerView builds its adapter on BTStringlist.
        loadData();
        buildRecyclerView();
        spinnerlist = findViewById(R.id.spinner1);
        myLabel = findViewById(R.id.stringdata);
        weightstring = findViewById(R.id.unwanted);   ///to filter bluetooth string
        myLabel.setMovementMethod(new ScrollingMovementMethod());
        edit = findViewById(R.id.editstring);
        Change = findViewById(R.id.Change);
        Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box lets the reader refill it with the next line and update length;
                // a box with one character or none is left as it is.
                if (weightstring.getText().length() > 1) {
                    weightstring.setText("");
                } else {
                    Toast.makeText(getApplicationContext(), "First Connect BT", Toast.LENGTH_SHORT).show();
                }
            }
        });
        save = findViewById(R.id.savestring);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is closed before saving, so the reader thread stops and the box keeps
                // the values being saved.
                if (isconnected) {
                    try {
                        closeBT();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    AddtoSharedpref();
                } else {
                    Toast.makeText(getApplicationContext(), "First Connect BT", Toast.LENGTH_SHORT).show();
                }
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isconnected) {
                    try {
                        closeBT();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The filter is read before the box is cleared; the empty box then takes the
                    // first filtered line after the reconnect.
                    Unwanted = weightstring.getText().toString();
                    weightstring.setText("");
                    // Reconnects to the last device chosen in the spinner, since product is not
                    // changed here.
                    findBT(product);
                    try {
                        openBT();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "First Connect BT", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Calling finish() inside onCreate skips onStart, which reads bluetoothAdapter, so
        // returning here keeps that field from being used while null.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            Toast.makeText(this, "FEATURE_BLUETOOTH NOT support", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            //Print error message to the user
            Toast.makeText(this, "Bluetooth is not supported on this hardware platform", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

    }

    /**
     * When the list has entries, only the first one is updated in place; otherwise one entry is
     * appended. In both cases the view is rebuilt and the whole list is saved.
     */
    public void AddtoSharedpref() {
        if (!BTStringlist.isEmpty()) {
            // The list is empty only after its row was deleted; then the entry is added below.
            BTStringlist.get(0).setBle_name(product);
            BTStringlist.get(0).setUnwanted(Unwanted);
            BTStringlist.get(0).setLength(length);
            BTStringlist.get(0).setDatetime(myDate);
            bAdapter.notifyItemInserted(BTStringlist.size());
            // A new adapter is built over the same list, so the row shows the changed values.
            buildRecyclerView();
            sharedpref();
        } else {
            BTStringlist.add(new ConnectionSet(product, length, Unwanted, myDate));
            bAdapter.notifyItemInserted(BTStringlist.size());
            buildRecyclerView();
            sharedpref();
        }
    }

    /////restore data from sharedprefs
    void loadData() {
        // Uses the same file and key as sharedpref. When nothing was saved the string is null,
        // Gson returns null, and a single placeholder row is created so AddtoSharedpref has an
        // entry 0 to overwrite.
        SharedPreferences mPrefs = getSharedPreferences("ConnectionSet", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString("Connection List", null);
        // The anonymous subclass keeps the generic type, so Gson builds ConnectionSet objects
        // rather than maps.
        Type type = new TypeToken<ArrayList<ConnectionSet>>() {
        }.getType();
        BTStringlist = gson.fromJson(json, type);
        if (BTStringlist == null) {
            BTStringlist = new ArrayList<>();
            BTStringlist.add(new ConnectionSet("BLuetooth Neme", 0, "---", "---"));
        }

    }

    /**
     * Serialises the whole list and stores it with apply, which writes to disk in the background.
     */
    public void sharedpref() {
        SharedPreferences mPrefs = getSharedPreferences("ConnectionSet", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(BTStringlist);
        prefsEditor.putString("Connection List", json);
        prefsEditor.apply();
    }

    /**
     * Called for the first build and for every refresh; each call makes a new adapter and layout
     * manager over the current list and also closes the shared loading dialog.
     */
    private void buildRecyclerView() {
        blerecycler = findViewById(R.id.blerecycler);
        blerecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        bAdapter = new BleLIstAdpter(BTStringlist, getApplicationContext());
        blerecycler.setLayoutManager(mLayoutManager);
        blerecycler.setAdapter(bAdapter);
        loadingDialog.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only asks the user to enable Bluetooth; setup runs right away and does not wait for the
        // result.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT);
        }
        setup();
    }

    /**
     * Builds the spinner from bonded device names, with a prompt as item 0. The adapter and the
     * listener are installed only when at least one device is bonded.
     */
    private void setup() {
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        List<String> s = new ArrayList<String>();
        s.add("SELECT SCALE TO CONNECT");
        if (pairedDevices.size() > 0) {
            ArrayList<BluetoothDevice> pairedDeviceArrayList = new ArrayList<>();
            for (BluetoothDevice device : pairedDevices) {
                s.add(device.getName());
                pairedDeviceArrayList.add(device);
            }

            pairedDeviceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, s);
            spinnerlist.setAdapter(pairedDeviceAdapter);
            spinnerlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The spinner also reports its first selection, the prompt at position 0,
                    // which this check ignores; any other name starts a connect.
                    product = ((TextView) view).getText().toString();
                    if (!product.equals("SELECT SCALE TO CONNECT")) {
                        flag = 1;
                        if (flag == 0 && status == 0) {
                            Toast.makeText(getApplicationContext(), "SELECT BLUETOOTH DEVICE", Toast.LENGTH_SHORT).show();
                        } else {
                            // Dismissed later by openBT, either on a failed connect or by its
                            // one-second check.
                            loadingDialog.startLoading();
                            try {
                                loading();
                                // findBT must run before openBT, which builds the socket from the
                                // mmDevice it sets.
                                findBT(product);
                                openBT();
                            } catch (IOException ex) {
                            }

                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    public void loading() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.startLoading();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);
        loadingDialog.dismiss();
    }

    ///find bluetooth device
    void findBT(String product) {
        // Fetches the adapter again and asks to enable Bluetooth if it is off, then searches the
        // bonded set without waiting for that request.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            myLabel.setText("No bluetooth adapter available");
        }

        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBluetooth, 0);
        }

        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            // Takes the first bonded device whose name equals product exactly; with no match,
            // mmDevice keeps its earlier value.
            for (BluetoothDevice device : pairedDevices) {
                if (device.getName().equals(product))
                {
                    mmDevice = device;
                    break;
                }
            }
        }
        myLabel.setText("Bluetooth Device Found" + product);
    }

    //open bt
    void openBT() throws IOException {
        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); //Standard SerialPortService ID
        // Connects through the device's SDP record for the serial-port UUID, on the calling UI
        // thread.
        mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
        try {
            // connect blocks the calling UI thread. A failed connect (scale off or out of range)
            // closes the socket and says so; no streams or reader are started on it.
            mmSocket.connect();
        } catch (IOException e) {
            loadingDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Bluetooth not available", Toast.LENGTH_SHORT).show();
            mmSocket.close();
            return;
        }

        // The streams are taken only after connect succeeds, and the reader starts only after both
        // are set.
        mmOutputStream = mmSocket.getOutputStream();
        mmInputStream = mmSocket.getInputStream();

        beginListenForData();

        myLabel.setText("Bluetooth Opened");

        // The handler is created on the UI thread, so after one second the check runs there: the
        // link is marked connected only if the socket still reports it, and the dialog is
        // dismissed in both cases.
        final android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!mmSocket.isConnected()) {
                    loadingDialog.dismiss();

                } else {
                    Toast.makeText(getApplicationContext(), "Connected", Toast.LENGTH_SHORT).show();
                    isconnected = true;
                    loadingDialog.dismiss();
                }
            }
        }, 1000);
    }

    ///reading data from bluetooth
    void beginListenForData() {
        // Created on the UI thread so the runnables the reader posts can update the views.
        final Handler handler = new Handler();
        final byte delimiter = 10; //This is the ASCII code for a newline character
        // Collects every line shown since this connect; each call starts a new builder, so the
        // label restarts after a reconnect.
        StringBuilder sb = new StringBuilder();

        // The state is reset before the thread starts, so a reconnect does not carry over a
        // half-read line or the earlier stop request.
        stopWorker = false;
        readBufferPosition = 0;
        readBuffer = new byte[1024];
        workerThread = new Thread(new Runnable() {
            public void run() {
                // Polls available() and reads only what is ready. It exits when stopWorker is set,
                // when the thread is interrupted, or on an IOException such as the one raised when
                // closeBT closes the stream.
                while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                    try {
                        int bytesAvailable = mmInputStream.available();
                        if (bytesAvailable > 0) {
                            byte[] packetBytes = new byte[bytesAvailable];
                            mmInputStream.read(packetBytes);
                            for (int i = 0; i < bytesAvailable; i++) {
                                byte b = packetBytes[i];
                                // For the bytes "12.5" followed by a newline, positions 0 to 3
                                // hold the digits and the point, so a 4-byte copy gives "12.5" and
                                // the position returns to 0. A carriage return before the newline
                                // stays in the line.
                                if (b == delimiter) {
                                    byte[] encodedBytes = new byte[readBufferPosition];
                                    System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                    // A final copy per line, so the posted runnable shows this
                                    // line even while the buffer is reused.
                                    final String data = new String(encodedBytes, "US-ASCII");
                                    readBufferPosition = 0;

                                    handler.post(new Runnable() {
                                        public void run() {
                                            if (data != null) {
                                                // The device picker is hidden once data arrives.
                                                spinnerlist.setVisibility(View.GONE);
                                                // For example, with Unwanted "W:" the line "W:12.5"
                                                // becomes "12.5".
                                                String s = data.replace(Unwanted, "");

                                                sb.append(s + "\n");
                                                // Only an empty box is filled, so the first line
                                                // after a connect or after clearing sets the filter
                                                // text and length; later lines only go to the label.
                                                if (TextUtils.isEmpty(weightstring.getText().toString())) {
                                                    weightstring.setText(s);
                                                    length=s.length();

                                                }
                                                myLabel.setText(sb);
                                            } else {
                                                Toast.makeText(getApplicationContext(), "Bluetooth not available", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    readBuffer[readBufferPosition++] = b;
                                }
                            }
                        }
                    } catch (IOException ex) {
                        // Ends the loop; no more lines are posted until beginListenForData runs
                        // again.
                        stopWorker = true;
                    }
                }
            }
        });

        workerThread.start();
    }

    ////////close bt
    void closeBT() throws IOException {
        // The flag is set first so the reader leaves its loop; the streams and then the socket are
        // closed. Callers make sure they exist: Save and Edit need isconnected, and onDestroy
        // checks mmInputStream.
        stopWorker = true;
        mmOutputStream.close();
        mmInputStream.close();
        mmSocket.close();
        myLabel.setText("Bluetooth Closed");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen without save or edit still ends the reader thread and closes the
        // streams and socket.
        if (mmInputStream != null) {
            try {
                closeBT();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
