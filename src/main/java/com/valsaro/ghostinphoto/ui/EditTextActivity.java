package com.valsaro.ghostinphoto.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import com.valsaro.ghostinphoto.R;
import com.valsaro.ghostinphoto.adapter.FontAdapter;
import com.valsaro.ghostinphoto.databinding.ActivityEditTextBinding;
import com.valsaro.ghostinphoto.helpers.FontCache;
import com.valsaro.ghostinphoto.interfaces.RecyclerViewItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The edit-text screen: a text with its font, colour and size, returned to the caller on done.
 * Opened with those extras, it starts from them.
 */
public class EditTextActivity extends AppCompatActivity {
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_FONT = "font";
    public static final String EXTRA_COLOR = "color";
    public static final String EXTRA_SIZE = "size";
    private static final String FONT_DIR = "fonts";
    private static final int DEFAULT_SIZE = 24;

    private ActivityEditTextBinding binding;
    /** Font name to its path in assets. */
    private final HashMap<String, String> fonts = new HashMap<>();
    private ArrayList<String> colors;
    private String font;
    private int color;
    private int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_text);
        setSupportActionBar(binding.toolbar);
        try {
            for (String file : getAssets().list(FONT_DIR)) {
                fonts.put(file.substring(0, file.lastIndexOf('.')), FONT_DIR + "/" + file);
            }
        } catch (IOException e) {
            Log.e("EditTextActivity", "fonts", e);
        }
        colors = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.text_colors)));

        Intent intent = getIntent();
        font = intent.hasExtra(EXTRA_FONT) ? intent.getStringExtra(EXTRA_FONT) : fonts.values().iterator().next();
        color = intent.getIntExtra(EXTRA_COLOR, Color.WHITE);
        size = intent.getIntExtra(EXTRA_SIZE, DEFAULT_SIZE);
        binding.tvContent.setText(intent.getStringExtra(EXTRA_TEXT));
        binding.tvContent.setTypeface(FontCache.get(font, this));
        binding.tvContent.setTextColor(color);
        binding.tvContent.setTextSize(size);

        RecyclerViewItemClickListener onPick = new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if ("font".equals(view.getTag())) {
                    // FontAdapter lists the map's keys in this same order.
                    font = fonts.get(fonts.keySet().toArray()[position]);
                    binding.tvContent.setTypeface(FontCache.get(font, EditTextActivity.this));
                } else {
                    color = Color.parseColor(colors.get(position));
                    binding.tvContent.setTextColor(color);
                }
            }
        };
        FontAdapter fontAdapter = new FontAdapter(fonts);
        fontAdapter.setRecyclerViewItemClickListener(onPick);
        binding.rcvFont.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rcvFont.setAdapter(fontAdapter);
        FontAdapter colorAdapter = new FontAdapter(colors);
        colorAdapter.setRecyclerViewItemClickListener(onPick);
        binding.rcvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rcvColor.setAdapter(colorAdapter);

        binding.sbTextSize.setProgress(size);
        binding.sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                size = progress;
                binding.tvContent.setTextSize(size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            Intent result = new Intent();
            result.putExtra(EXTRA_TEXT, binding.tvContent.getText().toString());
            result.putExtra(EXTRA_FONT, font);
            result.putExtra(EXTRA_COLOR, color);
            result.putExtra(EXTRA_SIZE, size);
            setResult(RESULT_OK, result);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
