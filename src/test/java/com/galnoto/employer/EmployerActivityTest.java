package com.galnoto.employer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.uiLayer.ui.main.EmployerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import garvidor.companyapp.training.AppStart;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EmployerActivityTest {

    private StandInServer server;
    private ActivityController<EmployerActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void startsAndListsTheServersAds() throws Exception {
        Intent intent = new Intent()
                .putExtra("base_url", server.baseUrl())
                .putExtra("file_url", server.fileUrl())
                .putExtra("api_token", "token-1")
                .putExtra("uuid", "user-1")
                .putExtra("version_app", 1);
        controller = Robolectric.buildActivity(EmployerActivity.class, intent).setup();
        AppStart.settle();

        RecyclerView list = controller.get().getSupportFragmentManager().findFragmentByTag("ads")
                .requireView().findViewById(R.id.recycler_view);
        assertEquals(5, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        android.widget.TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle);
        assertEquals(server.ads.get("ad-1").get("title").getAsString(), title.getText().toString());
    }
}
