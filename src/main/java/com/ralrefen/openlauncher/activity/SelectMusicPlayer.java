package com.ralrefen.openlauncher.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the installed apps so the control center's music card can be given a player.
 */
public class SelectMusicPlayer extends AppCompatActivity {
}
