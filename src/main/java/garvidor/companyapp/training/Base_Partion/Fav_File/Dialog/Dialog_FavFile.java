package garvidor.companyapp.training.Base_Partion.Fav_File.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Bookmarks a moment of a file (extras time_file, link_file, name_file, id_file and the course's
 * and training's names and images).
 */
public class Dialog_FavFile extends AppCompatActivity {
}
