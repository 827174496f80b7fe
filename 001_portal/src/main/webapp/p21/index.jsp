<%-- Entry of the portal: the main screen (the container asks for the log-in first) --%><% response.sendRedirect(request.getContextPath() + "/p21/mainScreen.do"); %>
