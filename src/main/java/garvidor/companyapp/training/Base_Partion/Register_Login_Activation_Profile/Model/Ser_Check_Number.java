package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer to a phone number: the ways its activation code can be sent.
 */
public class Ser_Check_Number {

    @SerializedName("activation_methods")
    private List<ActivationMethods> activationMethods;

    public List<ActivationMethods> getActivationMethods() {
        return activationMethods;
    }

    public static class ActivationMethods {
        private String type;
        private String name;
        private String color;
        private String icon;
        /** Set on the device while a request runs; never sent by the server. */
        private transient boolean notClickable;
        private transient boolean loading;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isNotClickable() {
            return notClickable;
        }

        public void setNotClickable(boolean notClickable) {
            this.notClickable = notClickable;
        }

        public boolean isLoading() {
            return loading;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }
    }
}
