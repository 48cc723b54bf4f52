package garvidor.companyapp.training.BaseModel;

import java.util.List;

/**
 * A course page: the course, and its files with what the asking user may do with each.
 */
public class Ser_Products_Single {

    private Course course;
    private List<CourseFile> files;

    public Course getCourse() {
        return course;
    }

    public List<CourseFile> getFiles() {
        return files;
    }

    public static class Course {
        private int id;
        private String uuid;
        private String title;
        private String price;
        private String description;
        private boolean paid;
        private boolean favorite;

        public int getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        /** The user has bought the course (or it costs nothing). */
        public boolean isPaid() {
            return paid;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }
    }

    public static class CourseFile {
        private int id;
        private String name;
        private String title;
        private boolean free;
        private boolean claimed;
        private boolean online;
        private boolean favorite;
        private int watermarkable;

        public int getId() {
            return id;
        }

        /** The file's unique name, under which a download is stored and its key kept. */
        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public boolean isFree() {
            return free;
        }

        /** A free file the user has claimed. */
        public boolean isClaimed() {
            return claimed;
        }

        public void setClaimed(boolean claimed) {
            this.claimed = claimed;
        }

        /** Streamed only, never downloaded. */
        public boolean isOnline() {
            return online;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public int getWatermarkable() {
            return watermarkable;
        }
    }
}
